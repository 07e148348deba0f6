// Stand-in for the Google Analytics tracker: a hit goes to the log under "Analytics", with the
// tracking id and the screen name set last.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	// Sets the screen name for the hits that follow
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	// Sends a hit
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		sent.put("&tid", trackingId);
		sent.put("&cd", screenName);
		Log.i(GoogleAnalytics.TAG, "hit " + sent);
	}
}
