/*
 * Callback for an asynchronous server check, reporting either an error message or the response
 * text.
 */
package com.pelvavik.Extension;

public interface ICheckCallBack {

	public void onCheckFailed(String error);
	public void onCheckSuccess(String response);
}
