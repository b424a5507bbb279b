/*
 * Holds one payment request between sdkPayWithParams and the Handler that calls
 * SFOnlineHelper.pay; plain getters and setters with no checks.
 */
package com.pelvavik.Extension;

public class PayInfo {

	/**
	 * Amount in fen; sdkPayWithParams stores the parsed amount multiplied by 100.
	 */
	private int amount;
	private String customInfo;
	private String notifyUrl;
	private String productName;
	public int getAmount() {
		return amount;
	}
	public String getCustomInfo() {
		return customInfo;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public String getProductName() {
		return productName;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
}
