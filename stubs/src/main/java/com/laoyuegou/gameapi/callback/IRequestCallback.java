/* Stand-in for the Laoyuegou sign-in SDK's callback type (outside code, not served). */
package com.laoyuegou.gameapi.callback;

public interface IRequestCallback {
	void onRequestSuccess(boolean result, Object obj, ErrorMessage error);
}
