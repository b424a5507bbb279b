/*
 * Public static byte tables named for the pay, charge, exit, pause and destroy logs.
 */
package com.belsanex.cn.ganga.utils;

public final class EncodedStrings
{
    public static final byte payLog[] = {};
    public static final byte chargeLog[] = {};
    public static final byte exitLog[] = {};
    public static final byte pauseLog[] = {};
    public static final byte destroyLog[] = {};
}
