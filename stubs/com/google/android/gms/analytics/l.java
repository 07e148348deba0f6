// Stand-in for the Google Analytics tracker under its single-letter names: a hit goes to the log
// under "Analytics", with the tracking id and the screen name set last.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class l {
	private final String trackingId;
	private String screenName;

	l(String trackingId) {
		this.trackingId = trackingId;
	}

	// Sets the screen name for the hits that follow
	public void a(String screenName) {
		this.screenName = screenName;
	}

	// Sends a hit
	public void a(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		sent.put("&tid", trackingId);
		sent.put("&cd", screenName);
		Log.i(c.TAG, "hit " + sent);
	}
}
