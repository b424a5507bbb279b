/*
 * Holder that carries a checked payment's amount (already multiplied by 100), product name, custom
 * info and notify URL from the HTTP worker thread to mHandler, which reads them back for
 * SFOnlineHelper.pay.
 */
package com.pelvavik.Extension;

public class PayInfo {

	// charge amount
	private int amount;
	
	// product name
	private String productName;

	// customer order info
	private String customInfo;

	// notification url
	private String notifyUrl;


	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	
	public int getAmount() {
		return amount;
	}

	public String getProductName() {
		return productName;
	}
	
	public String getCustomInfo() {
		return customInfo;
	}
	
	public String getNotifyUrl() {
		return notifyUrl;
	}

}
