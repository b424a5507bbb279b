/*
 * Receives the outcome of executeHttpPost: success with an order id, or failure with a reason
 * text.
 */
package com.pelvavik.Extension;

/**
 * 支付前验证
 */
public interface ICheckCallBack{
	
	public void onCheckSuccess(String orderId);
	
	public void onCheckFailed(String reason);
}
