/*
 * Robolectric tests that drive ThirdUserCenter through AirHost's "user" script lines and compare
 * each ThirdUserListener answer, which AirHost records as "code message". The number after the
 * action is the flag, and flags 4 and 6 go over HTTP to the server that AirHost.web() starts.
 * Successful login and register answers carry JSON after the code.
 */
package com.belsanex.cn.third.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.belsanex.ganga.yj.user.FloatViewState;
import com.belsanex.ganga.yj.user.LoginSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.AirHost;

@RunWith(RobolectricTestRunner.class)
public class ThirdUserCenterTest {
	private final AirHost host = new AirHost();
	/**
	 * nanoTime makes the account new for each test instance, so a first register on a web flag is
	 * never refused as taken because of an earlier test.
	 */
	private final String account = "ann" + System.nanoTime();

	@Before
	public void start() throws Exception {
		// Also restores the proxy port that a previous test may have moved with networkDown, since
		// that port is a JVM-wide system property.
		AirHost.web();
	}

	/**
	 * Puts the account and password in the JSON with fixed app and channel ids, asserts that the
	 * line added exactly one callback, and returns that callback.
	 */
	private String user(String action, int flag, String account, String password) throws Exception {
		int before = host.userCallbacks.size();
		host.line("user " + action + " " + flag + " {\"account\":\"" + account + "\",\"passwd\":\"" + password
				+ "\",\"appid\":\"1\",\"channelid\":\"2\",\"subchannelid\":\"3\",\"appkey\":\"k\"}");
		assertEquals(before + 1, host.userCallbacks.size());
		return host.userCallbacks.get(before);
	}

	private static JSONObject user(String callback, int code) throws Exception {
		// Expects a one-digit code: substring(2) skips the digit and its space, so "3
		// {"username":"x"}" parses as the JSON object.
		assertTrue(callback, callback.startsWith(code + " "));
		return new JSONObject(callback.substring(2));
	}

	@Test
	public void loginSucceedsForEveryFlag() throws Exception {
		for (int flag : new int[] { 1, 2, 3, 5 }) {
			JSONObject user = user(user("login", flag, account, "pw"), ThirdCallback.LOGIN_SUCCESS);
			assertEquals(account, user.getString("username"));
			assertTrue(!user.getString("userid").isEmpty());
		}
		// Flags 4 and 6 need a register with the same password before a login succeeds.
		for (int flag : new int[] { 4, 6 }) {
			user("register", flag, account, "pw");
			assertEquals(account, user(user("login", flag, account, "pw"), ThirdCallback.LOGIN_SUCCESS).getString("username"));
		}
		// Flags 7 and 8 get no JSON, and only their latest callback is read, without checking how
		// many were added.
		for (int flag : new int[] { 7, 8 }) {
			host.line("user login " + flag);
			String callback = host.userCallbacks.get(host.userCallbacks.size() - 1);
			assertTrue(!user(callback, ThirdCallback.LOGIN_SUCCESS).getString("userid").isEmpty());
		}
	}

	@Test
	public void loginRefusesAccounts() throws Exception {
		assertEquals("4 ", user("login", 1, "", "pw"));
		assertEquals("4 ", user("login", 2, account, ""));
		assertEquals("4 ", user("login", 3, "", "pw"));
		user("register", 4, account, "pw");
		assertEquals("4 wrong account or password", user("login", 4, account, "wrong"));
		assertEquals("4 account and password are required", user("login", 5, account, ""));
		// In this test the account was registered only on flag 4, so flag 6 does not know it and
		// refuses even the right password.
		assertEquals("4 wrong account or password", user("login", 6, account, "pw"));
		host.activity.finish();
		host.line("user login 7");
		assertEquals("4 login screen closed", host.userCallbacks.get(host.userCallbacks.size() - 1));
	}

	@Test
	public void registerForFlagsOneToSix() throws Exception {
		assertEquals("1 ", user("register", 1, account, "pw"));
		assertEquals("1 ", user("register", 2, account, "pw"));
		assertEquals("1 ", user("register", 3, account, "pw"));
		assertEquals("2 ", user("register", 3, "", "pw"));
		assertEquals("1 ", user("register", 4, account, "pw"));
		assertEquals("2 account is taken", user("register", 4, account, "other"));
		assertEquals(account, user(user("register", 5, account, "pw"), ThirdCallback.REGISTER_SUCCESS).getString("username"));
		assertEquals("2 account and password are required", user("register", 5, account, ""));
		assertEquals(account, user(user("register", 6, account, "pw"), ThirdCallback.REGISTER_SUCCESS).getString("username"));
		assertEquals("2 account is taken", user("register", 6, account, "pw"));
		host.activity.finish();
		assertEquals("2 ", user("register", 1, account, "pw"));
	}

	@Test
	public void webChannelsSendReservedCharactersAsTheyAre() throws Exception {
		for (int flag : new int[] { 4, 6 }) {
			// Only the code and its space are compared. "pass word" failing shows the + was not
			// read as a space, and "pass+word&x" succeeding shows the & did not cut the password
			// short.
			assertEquals("1 ", user("register", flag, account, "pass+word&x").substring(0, 2));
			assertEquals("4 wrong account or password", user("login", flag, account, "pass word"));
			user(user("login", flag, account, "pass+word&x"), ThirdCallback.LOGIN_SUCCESS);
		}
	}

	@Test
	public void webChannelsReportTheNetworkDown() throws Exception {
		// Moves the proxy to a closed port, so every web register and login answers "5 "; the next
		// test's web() call undoes this.
		AirHost.networkDown();
		for (int flag : new int[] { 4, 6 }) {
			assertEquals("5 ", user("register", flag, account, "pw"));
			assertEquals("5 ", user("login", flag, account, "pw"));
		}
	}

	@Test
	public void findPasswordResetsSessionsThenAnswersOrOpensTheSite() throws Exception {
		user("login", 1, account, "pw");
		host.line("user findPassword 1");
		assertNull(LoginSession.getInstance().account);
		host.line("user findPassword 2");
		assertEquals("6 ", host.userCallbacks.get(host.userCallbacks.size() - 2));
		assertEquals("6 ", host.userCallbacks.get(host.userCallbacks.size() - 1));
		host.line("user findPassword 4");
		// Flags 4 and 6 open a web page through an ACTION_VIEW Intent, which is read back from the
		// shadow Activity.
		Intent km32 = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, km32.getAction());
		assertEquals("http://im.32km.com", km32.getDataString());
		host.line("user findPassword 6");
		assertEquals("http://www.84joy.cn/Member/forgot_password_sdk", shadowOf(host.activity).getNextStartedActivity().getDataString());
		host.activity.finish();
		host.line("user findPassword 1");
		assertEquals("7 ", host.userCallbacks.get(host.userCallbacks.size() - 1));
	}

	@Test
	public void logoutAndTheFloatViewReachTheListener() throws Exception {
		// The first logout's answer is not checked. After a login, one logout reports "8 logged
		// out", and a second logout in a row answers "9 not logged in".
		host.line("user logout 8");
		host.line("user login 8");
		host.line("user logout 8");
		assertEquals("8 logged out", host.userCallbacks.get(host.userCallbacks.size() - 1));
		host.line("user logout 8");
		assertEquals("9 not logged in", host.userCallbacks.get(host.userCallbacks.size() - 1));

		host.line("user showFloatView 8");
		assertEquals(8, FloatViewState.getInstance().flag);
		ViewGroup content = host.activity.findViewById(android.R.id.content);
		// The float view is taken to be the content view's newest child: with flag 8, the first
		// click logs in and the second logs out.
		content.getChildAt(content.getChildCount() - 1).performClick();
		user(host.userCallbacks.get(host.userCallbacks.size() - 1), ThirdCallback.LOGIN_SUCCESS);
		content.getChildAt(content.getChildCount() - 1).performClick();
		assertEquals("8 logged out", host.userCallbacks.get(host.userCallbacks.size() - 1));

		host.line("user hideFloatView 3");
		assertEquals(3, FloatViewState.getInstance().flag);
	}
}
