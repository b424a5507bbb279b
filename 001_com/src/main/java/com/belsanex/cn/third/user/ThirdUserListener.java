/*
 * Single callback receiving a ThirdCallback type code and a string payload, which may be empty.
 */
package com.belsanex.cn.third.user;

public interface ThirdUserListener {
	void onCallBack(int type, String data);
}
