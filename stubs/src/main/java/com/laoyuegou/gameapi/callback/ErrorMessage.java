/* Stand-in for the Laoyuegou sign-in SDK's error type (outside code, not served); empty on success. */
package com.laoyuegou.gameapi.callback;

public class ErrorMessage {
	private final String errorMsg;

	public ErrorMessage(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
