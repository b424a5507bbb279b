/*
 * Immutable record of one purchase. SFOnlineHelper.pay and charge build it, and GangaSdk's posted
 * task carries it together with the listener that hears the result.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * What pay and charge hand the channel.
 */
public final class PayInfo {
	private final int amount;
	private final String itemName;
	private final int count;
	private final String callBackInfo;
	private final String callBackUrl;
	private final SFOnlinePayResultListener listener;

	public PayInfo(int amount, String itemName, int count, String callBackInfo, String callBackUrl,
			SFOnlinePayResultListener listener) {
		// Values are stored as given with no range check, so a zero or negative amount or count
		// passes through unchanged.
		this.amount = amount;
		this.itemName = itemName;
		this.count = count;
		this.callBackInfo = callBackInfo;
		this.callBackUrl = callBackUrl;
		this.listener = listener;
	}

	/** in fen */
	public int getAmount() {
		return amount;
	}

	public String getItemName() {
		return itemName;
	}

	public int getCount() {
		return count;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public SFOnlinePayResultListener getListener() {
		return listener;
	}
}
