/*
 * Application subclass that adds nothing beyond SFOnlineApplication's own onCreate.
 */
package com.pelvavik.Extension;

import com.belsanex.cn.ganga.helper.SFOnlineApplication;

public class LYApplication extends SFOnlineApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
