/* Stand-in for the Wancms sign-in SDK's login result (outside code, not served). */
package com.wancms.sdk.domain;

public class LogincallBack {
	public String username;
	public String sign;
}
