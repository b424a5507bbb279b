/* Stand-in for the Wancms sign-in SDK's login error (outside code, not served). */
package com.wancms.sdk.domain;

public class LoginErrorMsg {
	public String msg;
}
