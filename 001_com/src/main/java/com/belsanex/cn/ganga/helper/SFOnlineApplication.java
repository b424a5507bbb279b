/*
 * An Application subclass that adds nothing to Application itself.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Application;

public class SFOnlineApplication extends Application {
}
