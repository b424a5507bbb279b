/* Stand-in for the SDK's channel: the outside login and billing service behind GangaSdk (a sign-in
 * and billing service is not rebuilt here). Init succeeds; login gives a user computed from the app;
 * role and extra data are kept; pay and charge answer unpaid unless a test's own call to setPaying
 * says otherwise; exit confirms; lifecycle calls are recorded. */
package standin;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SdkChannel {
	/** Init, lifecycle calls and exits, in order, e.g. "onPause". */
	public final List<String> calls = new CopyOnWriteArrayList<String>();
	/** Role data ("roleData") and extra data by key. */
	public final Map<String, String> data = new ConcurrentHashMap<String, String>();
	/** Each pay and charge, as "pay 600 Gold x1 info url". */
	public final List<String> payments = new CopyOnWriteArrayList<String>();

	private SFOnlineLoginListener loginListener;
	private volatile boolean paying;

	/** Only a test's own call: whether the player pays. */
	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	public void init(Activity activity, SFOnlineInitListener listener) {
		calls.add("init");
		listener.onResponse("success", activity.getPackageName());
	}

	public void setLoginListener(SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public void login(Activity activity, Object customParams) {
		String app = activity.getPackageName();
		String channelId = Integer.toString(Math.abs(app.hashCode()) % 1000);
		loginListener.onLoginSuccess(new SFOnlineUser(SignIn.deviceAccount(activity), app, channelId,
				UUID.randomUUID().toString()), customParams);
	}

	public void logout(Object customParams) {
		loginListener.onLogout(customParams);
	}

	public void setRoleData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
		data.put("roleData", roleId + "," + roleName + "," + roleLevel + "," + zoneId + "," + zoneName);
	}

	public void setData(String key, String value) {
		data.put(key, value);
	}

	public void pay(Context context, PayInfo payInfo) {
		settle("pay", payInfo);
	}

	public void charge(Context context, PayInfo payInfo) {
		settle("charge", payInfo);
	}

	private void settle(String kind, PayInfo p) {
		String payment = kind + " " + p.getAmount() + " " + p.getItemName() + " x" + p.getCount() + " "
				+ p.getCallBackInfo() + " " + p.getCallBackUrl();
		payments.add(payment);
		System.out.println("channel " + payment + (paying ? " paid" : " unpaid"));
		if (!paying) {
			p.getListener().onFailed("unpaid");
			return;
		}
		String orderNo = UUID.randomUUID().toString();
		p.getListener().onOderNo(orderNo);
		p.getListener().onSuccess(orderNo);
	}

	public void exit(Activity activity, SFOnlineExitListener listener) {
		calls.add("exit");
		listener.onSDKExit(true);
	}

	public void onRestart(Activity activity) {
		calls.add("onRestart");
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onPause(Activity activity) {
		calls.add("onPause");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}
}
