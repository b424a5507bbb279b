/*
 * Integer codes sent as the type argument of ThirdUserListener.onCallBack. Each success code is
 * one below its matching failure code, and 5 stands alone for network errors.
 */
package com.belsanex.cn.third.user;

public class ThirdCallback {
	// callback type
	public static final int LOGOUT_FAIL = 9;
	public static final int LOGOUT_SUCCESS = 8;
	public static final int FIND_PASSWORD_FAIL = 7; // 找回密码失败
	public static final int FIND_PASSWORD_SUCCESS = 6; // 找回密码成功
	public static final int NETWORK_ERROR = 5; // 网络错误
	public static final int LOGIN_FAIL = 4; // 登陆失败
	public static final int LOGIN_SUCCESS = 3; // 登陆成功
	public static final int REGISTER_FAIL = 2; // 注册失败
	public static final int REGISTER_SUCCESS = 1; // 注册成功
}
