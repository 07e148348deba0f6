// Stand-in for the Google Analytics service. Nothing is sent anywhere: each hit, and each
// activity start and stop, is written to the log under "Analytics".
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
	static final String TAG = "Analytics";
	private final Context context;

	GoogleAnalytics(Context context) {
		this.context = context;
	}

	/**
	 * Each call makes a new instance in this stub, unlike Google Analytics, which keeps one
	 * instance per app.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context.getApplicationContext());
	}

	// A tracker for a tracking id
	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	// A tracker for an xml config: the tracking id is its string ga_trackingId
	public Tracker newTracker(int configRes) {
		XmlResourceParser parser = context.getResources().getXml(configRes);
		try {
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if ("ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					return new Tracker(parser.nextText());
				}
			}
			throw new IllegalArgumentException("no ga_trackingId in the tracker config");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		} finally {
			parser.close();
		}
	}

	public void reportActivityStart(Activity activity) {
		Log.i(TAG, "start " + activity.getLocalClassName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i(TAG, "stop " + activity.getLocalClassName());
	}
}
