/* Stand-in for the Wancms sign-in SDK's listener type (outside code, not served). */
package com.wancms.sdk.domain;

public interface OnLoginListener {
	void loginSuccess(LogincallBack loginBack);

	void loginError(LoginErrorMsg error);
}
