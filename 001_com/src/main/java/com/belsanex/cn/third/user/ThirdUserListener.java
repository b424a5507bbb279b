package com.belsanex.cn.third.user;

public interface ThirdUserListener {
	void onCallBack(int paramInt, String paramString);
}
