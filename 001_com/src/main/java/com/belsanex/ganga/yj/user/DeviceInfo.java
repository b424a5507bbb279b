/*
 * Gathers device identifiers and display facts once into static fields that the getters return
 * later, for example when login code uploads device details. init must run before any getter;
 * until then each getter returns its field's initial value. It reads the subscriber and device IDs
 * from the telephony service, the Wi-Fi MAC or a fallback, the model, Android ID, OS release and
 * screen size, and also makes one reflective call whose result is discarded. Nothing is refreshed
 * after init, so a later network change is not reflected.
 */
package com.belsanex.ganga.yj.user;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

public final class DeviceInfo
{
    private static Context appContext;
    private static String macAddress = "";
    private static String deviceId = "";
    private static String androidId = "";
    private static String imsi = " ";
    private static String model = " ";
    private static String osVersion = "";
    private static String screenSize = "";

    /**
     * Raw bytes of a class name and a method name; loadByReflection turns them into strings with
     * the platform default charset.
     */
    private static byte[] classNameBytes = {};
    private static byte[] methodNameBytes = {};

    public static void init(Context context)
    {
        appContext = context;

        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null ID is stored as an empty string so these two getters never return null after
        // init.
        imsi = phone.getSubscriberId() == null ? "" : phone.getSubscriberId();
        deviceId = phone.getDeviceId() == null ? "" : phone.getDeviceId();

        WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi facts are optional: without the service or a connection info object, macAddress
        // keeps its previous value.
        final WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
        if (wifiInfo != null)
        {
            final String mac = wifiInfo.getMacAddress();
            // Fallback when no MAC is reported: the IPv4 address packed into an int and written as
            // signed decimal text, not dotted notation.
            final String macSource = Integer.toString(wifiInfo.getIpAddress());
            macAddress = mac == null ? macSource : mac;
        }

        model = Build.MODEL;

        // The returned number is ignored here; only the side effects of the invoked method matter.
        loadByReflection(appContext);

        androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        osVersion = Build.VERSION.RELEASE;

        // The context must really be an Activity, because it is cast to reach the window manager;
        // any other Context throws ClassCastException here after the earlier fields are already
        // set, leaving screenSize unset.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)appContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored as width_height in pixels, for example 1080_1920 on a 1080 by 1920 portrait
        // screen.
        screenSize = metrics.widthPixels + "_" + metrics.heightPixels;
    }

    /**
     * Invokes a static method, whose class and name are held in byte arrays, through reflection.
     *
     * @param context passed to the invoked method
     * @return the method's result, or 0 on any failure
     */
    private static long loadByReflection(Context context) {
        // Stays 0 when the class or method lookup fails, the call throws, the method returns null,
        // or the result is not a Long, since the failed cast is swallowed too.
        long number = 0L;
        try {
            Class<?> targetClass = Class.forName(new String(classNameBytes));
            Method get = targetClass.getMethod(new String(methodNameBytes), Context.class);
            // A null receiver works only because the target must be a static method taking a
            // single Context.
            Object result = get.invoke(null, context);
            if (result != null) {
                number = (Long) result;
            }
        } catch (Throwable ignored) {
        }
        return number;
    }

    public static String getScreenSize()
    {
        return screenSize;
    }

    public static String getAndroidId()
    {
        return androidId;
    }

    public static String getOsVersion()
    {
        return osVersion;
    }

    public static String getDeviceId()
    {
        return deviceId;
    }

    public static String getImsi()
    {
        return imsi;
    }

    /**
     * Holds the Wi-Fi MAC, the decimal IP fallback, or its initial value when init found no Wi-Fi
     * info.
     */
    public static String getMacAddress()
    {
        return macAddress;
    }

    public static String getModel()
    {
        return model;
    }
}
