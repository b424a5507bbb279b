package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.belsanex.cn.third.user.ThirdUserCenter;
import com.belsanex.cn.third.user.ThirdUserListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.WebStandIn;

/**
 * The AIR host's part and no more: an Activity in the app (LYApplication, see robolectric.properties)
 * handed to the runtime, an extension loaded by class name, then a script run line by line:
 * extension CLASS | call FUNCTION ARGUMENT | state STATE | user ACTION FLAG [JSON].
 * Run: mvn -q test -Dtest=AirHost -Dsurefire.failIfNoSpecifiedTests=false -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	private static WebStandIn web;

	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/** Each ThirdUserListener callback as "code message". */
	public final List<String> userCallbacks = new CopyOnWriteArrayList<String>();
	public FREContext context;

	private final ThirdUserListener listener = (code, message) -> {
		userCallbacks.add(code + " " + message);
		System.out.println("ThirdUserListener " + code + " " + message);
	};

	public AirHost() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(activity);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				System.out.println("> " + line);
				line(line);
			}
		}
	}

	/** Runs one script line, then the main looper until the line's background work is done. */
	public String line(String line) throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		String[] words = line.trim().split(" ", line.startsWith("user") ? 4 : 3);
		String result = null;
		switch (words[0]) {
		case "extension":
			FREExtension extension = (FREExtension) Class.forName(words[1]).getDeclaredConstructor().newInstance();
			extension.initialize();
			context = extension.createContext("");
			break;
		case "call":
			FREObject argument = FREObject.newObject(words.length > 2 ? words[2] : "");
			FREObject ret = context.getFunctions().get(words[1]).call(context, new FREObject[] { argument });
			result = ret == null ? null : ret.getAsString();
			System.out.println("return " + result);
			break;
		case "state":
			AndroidActivityWrapper.GetAndroidActivityWrapper()
					.onStateChanged(AndroidActivityWrapper.ActivityState.valueOf(words[1]));
			break;
		case "user":
			user(words[1], Integer.parseInt(words[2]), words.length > 3 ? words[3] : "{}");
			break;
		default:
			throw new IllegalArgumentException("unknown line: " + line);
		}
		settle(before);
		return result;
	}

	private void user(String action, int flag, String json) {
		switch (action) {
		case "login":
			ThirdUserCenter.login(activity, flag, json, listener);
			break;
		case "register":
			ThirdUserCenter.register(activity, flag, json, listener);
			break;
		case "findPassword":
			ThirdUserCenter.findPassword(activity, flag, listener);
			break;
		case "logout":
			ThirdUserCenter.logout(activity, flag, listener);
			break;
		case "showFloatView":
			ThirdUserCenter.showFloatView(activity, flag, listener);
			break;
		case "hideFloatView":
			ThirdUserCenter.hideFloatView(activity, flag);
			break;
		default:
			throw new IllegalArgumentException("unknown user action: " + action);
		}
	}

	/** Runs the main looper until the threads started since before have ended, for 10 s at most. */
	public static void settle(Set<Thread> before) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				busy |= !before.contains(thread) && !thread.isDaemon() && thread.isAlive();
			}
			if (!busy && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			Thread.sleep(10);
		}
	}

	/** For tests: the web stand-in on a free port, reached through the JVM's proxy setting. */
	public static synchronized WebStandIn web() throws IOException {
		if (web == null) {
			web = new WebStandIn(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
		return web;
	}

	/** For tests: the network down, the proxy setting at a closed port on this machine until web() again. */
	public static void networkDown() throws IOException {
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
	}
}
