package com.belsanex.cn.ganga.helper;

public interface SFOnlineInitListener {
	/** @param status "success" or "fail" */
	void onResponse(String status, String value);
}
