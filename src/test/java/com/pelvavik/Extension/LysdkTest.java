/*
 * Robolectric tests that load LYSDKExtension through AirHost and call its ANEUtils function with
 * {"action", "params"} JSON. They check the status events the extension reports (each a code plus
 * JSON text), what the GangaSdk channel records in calls, data and payments, and the orders the
 * local web server receives. The channel is a single object for the whole process, so its state
 * carries from one test to the next.
 */
package com.pelvavik.Extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsanex.cn.ganga.async.GangaSdk;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import example.AirHost;
import standin.SdkChannel;
import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class LysdkTest {
	private final AirHost host = new AirHost();
	private WebStandIn web;
	private SdkChannel channel;

	@Before
	public void start() throws Exception {
		web = AirHost.web();
		host.line("extension com.pelvavik.Extension.LYSDKExtension");
		channel = GangaSdk.getInstance().getPayHandler(host.activity);
		// Clearing data and turning paying off gives every test an empty, unpaid channel, so pay
		// failures read "unpaid".
		channel.data.clear();
		channel.setPaying(false);
		// Each test starts already initialised, so the PayInit event that the init test reads
		// first comes from this call.
		host.line(call("pay_function_init", "\"gameAppId\":\"1001\""));
	}

	private static String call(String action, String params) {
		return "call ANEUtils {\"action\":\"" + action + "\",\"params\":{" + params + "}}";
	}

	/**
	 * Scans the events newest first and parses the matching event's second element; fails the test
	 * when no event has the code.
	 */
	private JSONObject lastEvent(String code) throws Exception {
		List<String[]> events = host.context.statusEvents;
		for (int i = events.size() - 1; i >= 0; i--) {
			if (events.get(i)[0].equals(code)) {
				return new JSONObject(events.get(i)[1]);
			}
		}
		throw new AssertionError("no " + code);
	}

	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag("LYSDKFunction").stream().anyMatch(log -> log.msg.equals(message));
	}

	private static String pay(String orderId) {
		// Amount "6" reaches the channel as 600 with count 1 (see "pay 600 Gold x1" below), so the
		// action scales whole units by 100 into fen.
		return call("pay_function_pay", "\"customInfo\":\"info\",\"amount\":\"6\",\"productName\":\"Gold\","
				+ "\"notifyUrl\":\"http://notify\",\"cpOrderId\":\"" + orderId + "\"");
	}

	@Test
	public void initAnswersPayInitAndRepeatInitAnswersWithoutTheSdk() throws Exception {
		assertEquals("1", lastEvent("PayInit").getString("code"));
		int events = host.context.statusEvents.size();
		int calls = channel.calls.size();
		// A repeated init adds one PayInit event with code 1 and makes no new channel call.
		host.line(call("pay_function_init", "\"gameAppId\":\"1001\""));
		assertEquals(events + 1, host.context.statusEvents.size());
		assertEquals("1", lastEvent("PayInit").getString("code"));
		assertEquals(calls, channel.calls.size());
	}

	@Test
	public void loginReportsUserAndItsChannelIdReachesThePaysOrder() throws Exception {
		host.line(call("pay_function_login", ""));
		JSONObject login = lastEvent("PayLogin");
		assertEquals("1", login.getString("code"));
		for (String key : new String[] { "userId", "appId", "channelId", "token" }) {
			assertFalse(key, login.getString(key).isEmpty());
		}
		host.line(pay("order-login"));
		Map<String, String> order = web.orders.get(web.orders.size() - 1);
		// The channelId reported at login is sent as the pay's channelid order parameter, and
		// appid is the gameAppId given at init.
		assertEquals(login.getString("channelId"), order.get("channelid"));
		assertEquals("1001", order.get("appid"));
	}

	@Test
	public void logoutReportsPayLogout() throws Exception {
		host.line(call("pay_function_logout", ""));
		assertEquals("1", lastEvent("PayLogout").getString("code"));
	}

	@Test
	public void roleDataSendsCreateRoleEnterServerThenLevelUp() throws Exception {
		String role = "\"roleId\":\"r1\",\"roleName\":\"Ann\",\"userBalance\":\"5\",\"roleLevelMTime\":\"0\","
				+ "\"partyName\":\"\",\"zoneName\":\"Z\",\"roleCTime\":\"0\",";
		// With an empty zoneId nothing reaches the channel. With zone z1, roleData joins roleId,
		// roleName, roleLevel, zoneId and zoneName with commas, createrole gets a fixed partyName
		// in place of the empty one, and enterServer is sent. levelup is sent only once the level
		// goes from 1 to 2.
		host.line(call("pay_function_set_role_data", role + "\"roleLevel\":\"1\",\"zoneId\":\"\""));
		assertTrue(channel.data.isEmpty());
		host.line(call("pay_function_set_role_data", role + "\"roleLevel\":\"1\",\"zoneId\":\"z1\""));
		assertEquals("r1,Ann,1,z1,Z", channel.data.get("roleData"));
		assertEquals("无帮派", new JSONObject(channel.data.get("createrole")).getString("partyName"));
		assertTrue(channel.data.containsKey("enterServer"));
		assertFalse(channel.data.containsKey("levelup"));
		host.line(call("pay_function_set_role_data", role + "\"roleLevel\":\"2\",\"zoneId\":\"z1\""));
		assertEquals("2", new JSONObject(channel.data.get("levelup")).getString("roleLevel"));
	}

	@Test
	public void createRoleLogs() throws Exception {
		assertNull(host.line(call("pay_function_create_role", "")));
		assertTrue(logged("enter sdkCreateRole..."));
	}

	@Test
	public void payChecksTheOrderWithTheGameServerBeforeTheChannel() throws Exception {
		int payments = channel.payments.size();
		// An empty cpOrderId never reaches the channel.
		host.line(pay(""));
		assertEquals(payments, channel.payments.size());

		// order-1 is checked with the web server first and then paid; the unpaid channel reports a
		// failure, which is logged.
		host.line(pay("order-1"));
		assertEquals("order-1", web.orders.get(web.orders.size() - 1).get("orderid"));
		assertEquals("pay 600 Gold x1 info http://notify", channel.payments.get(payments));
		assertTrue(logged("sdk pay failed: unpaid"));

		channel.setPaying(true);
		host.line(pay("order-2"));
		assertTrue(ShadowLog.getLogsForTag("LYSDKFunction").stream().anyMatch(log -> log.msg.startsWith("sdk pay succ: ")));

		// With the network down the check fails, so order-3 adds no payment: the count rises by 2,
		// for order-1 and order-2 only. Clearing the log first ties the failure line to order-3.
		AirHost.networkDown();
		ShadowLog.clear();
		host.line(pay("order-3"));
		assertEquals(payments + 2, channel.payments.size());
		assertTrue(ShadowLog.getLogsForTag("LYSDKFunction").stream().anyMatch(log -> log.msg.startsWith("pay check failed: ")));
	}

	@Test
	public void showToastShowsTheMessage() throws Exception {
		host.line(call("showToast", "\"msg\":\"hello\""));
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitFinishesTheActivity() throws Exception {
		host.line(call("pay_function_exit", ""));
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void activityStatesReachTheSdk() throws Exception {
		int calls = channel.calls.size();
		// STARTED has no channel call, and the other five states map in order. onPause and
		// onDestroy are posted, but line idles the main looper before returning, so the recorded
		// order matches the order the states were sent.
		for (String state : new String[] { "STARTED", "RESTARTED", "RESUMED", "PAUSED", "STOPPED", "DESTROYED" }) {
			host.line("state " + state);
		}
		assertEquals(Arrays.asList("onRestart", "onResume", "onPause", "onStop", "onDestroy"),
				channel.calls.subList(calls, channel.calls.size()));
	}

	@Test
	public void unknownActionNoActionAndBadJsonReturnNull() throws Exception {
		// An unknown action, a missing action and non-JSON text all return null.
		assertNull(host.line(call("unknown", "")));
		assertNull(host.line("call ANEUtils {\"params\":{}}"));
		assertNull(host.line("call ANEUtils not json"));
	}

	@Test
	public void executeHttpGetReportsTheServersAnswer() throws Exception {
		// The callbacks are awaited through latches for up to 10 s. The orderid "a b" arriving
		// intact shows it was encoded and decoded; empty params lead to onCheckFailed.
		CountDownLatch answered = new CountDownLatch(1);
		CountDownLatch refused = new CountDownLatch(1);
		ICheckCallBack callBack = new ICheckCallBack() {
			public void onCheckFailed(String error) {
				refused.countDown();
			}

			public void onCheckSuccess(String respones) {
				answered.countDown();
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", "a b");
		LYSDKFunction.getInstance().executeHttpGet(LYSDKFunction.PLAY_JK, params, callBack);
		assertTrue(answered.await(10, TimeUnit.SECONDS));
		assertEquals("a b", web.orders.get(web.orders.size() - 1).get("orderid"));
		LYSDKFunction.getInstance().executeHttpGet(LYSDKFunction.PLAY_JK, new HashMap<String, String>(), callBack);
		assertTrue(refused.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void chargeReachesTheChannel() {
		List<String> results = new ArrayList<String>();
		// Called directly, not through the extension, so the posted ChargeTask runs only when the
		// test idles the main looper. Amount 300 and count 2 arrive unscaled, and the unpaid
		// channel calls onFailed with "unpaid".
		SFOnlineHelper.charge(host.activity, 300, "Gem", 2, "info", "http://notify", new SFOnlinePayResultListener() {
			public void onSuccess(String result) {
				results.add("success");
			}

			public void onFailed(String result) {
				results.add(result);
			}

			public void onOderNo(String orderNo) {
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("charge 300 Gem x2 info http://notify", channel.payments.get(channel.payments.size() - 1));
		assertEquals(Arrays.asList("unpaid"), results);
	}
}
