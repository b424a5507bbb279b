/*
 * Robolectric tests that load RalleRelUtilsExtension through AirHost, set device facts on shadowed
 * Android services, and check that each RalleRelUtils action returns them as Utils reads them. A
 * second test checks that RalleRelTimeUtils returns the current time in milliseconds or seconds,
 * depending on type.
 */
package com.rallerel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import example.AirHost;

@RunWith(RobolectricTestRunner.class)
public class RalleRelTest {
	private final AirHost host = new AirHost();

	@Before
	public void start() throws Exception {
		host.line("extension com.rallerel.utils.RalleRelUtilsExtension");
	}

	@Test
	public void deviceFactsAreWhatTheDeviceReports() throws Exception {
		TelephonyManager phone = (TelephonyManager) host.activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setNetworkOperatorName("Carrier");
		// get_imei can read this because the AirHost constructor grants READ_PHONE_STATE.
		shadowOf(phone).setDeviceId("358240051111110");
		ConnectivityManager connectivity = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
				0, true, NetworkInfo.State.CONNECTED);
		// The created NetworkInfo's type name is set by reflection so that get_network_type has
		// "WIFI" to return.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		DisplayMetrics metrics = host.activity.getResources().getDisplayMetrics();

		assertEquals("Carrier", host.line("call RalleRelUtils get_operator"));
		assertEquals("WIFI", host.line("call RalleRelUtils get_network_type"));
		assertEquals("358240051111110", host.line("call RalleRelUtils get_imei"));
		assertEquals(metrics.widthPixels + "_" + metrics.heightPixels, host.line("call RalleRelUtils get_metris"));
		assertEquals("android", host.line("call RalleRelUtils get_os_type"));
		assertEquals(Build.MODEL, host.line("call RalleRelUtils get_model"));
		// A call with no action word returns "action is null", and an action the function lacks
		// returns null.
		assertEquals("action is null", host.line("call RalleRelUtils"));
		assertNull(host.line("call RalleRelUtils get_battery"));
	}

	@Test
	public void systemTimeIsNowForEveryType() throws Exception {
		String call = "call RalleRelTimeUtils {\"action\":\"get_system_time\",\"params\":{";
		long before = System.currentTimeMillis();
		String millis = host.line(call + "\"type\":\"3\"}}");
		// Types 1 and 2 and a missing type all give seconds; only type 3 gives milliseconds.
		String[] seconds = { host.line(call + "\"type\":\"1\"}}"), host.line(call + "\"type\":\"2\"}}"), host.line(call + "}}") };
		long after = System.currentTimeMillis();
		assertTrue(Long.parseLong(millis) >= before && Long.parseLong(millis) <= after);
		for (String second : seconds) {
			// Seconds are bounded by before and after divided by 1000, which matches truncation: a
			// reading of 12999 ms is 12 s.
			assertTrue(second, Long.parseLong(second) >= before / 1000 && Long.parseLong(second) <= after / 1000);
		}
	}
}
