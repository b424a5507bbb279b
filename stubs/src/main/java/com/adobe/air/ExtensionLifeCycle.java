/* Stand-in for the Adobe AIR runtime's activity callbacks (the host program, not served by any
 * registry): what AndroidActivityWrapper delivers to a registered extension context. */
package com.adobe.air;

import android.content.Intent;
import android.content.res.Configuration;

public interface ExtensionLifeCycle {
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onActivityStateChanged(AndroidActivityWrapper.ActivityState activityState);

	void onConfigurationChanged(Configuration newConfig);
}
