// Stand-in for the Google Analytics service under its single-letter names. Nothing is sent
// anywhere: each hit, and each activity start and stop, is written to the log under "Analytics".
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class c {
	static final String TAG = "Analytics";
	private final Context context;

	c(Context context) {
		this.context = context;
	}

	public static c a(Context context) {
		return new c(context.getApplicationContext());
	}

	// A tracker for a tracking id
	public l a(String trackingId) {
		return new l(trackingId);
	}

	// A tracker for an xml config: the tracking id is its string ga_trackingId
	public l a(int configRes) {
		XmlResourceParser parser = context.getResources().getXml(configRes);
		try {
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if ("ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					return new l(parser.nextText());
				}
			}
			throw new IllegalArgumentException("no ga_trackingId in the tracker config");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		} finally {
			parser.close();
		}
	}

	public void a(Activity activity) {
		Log.i(TAG, "start " + activity.getLocalClassName());
	}

	public void c(Activity activity) {
		Log.i(TAG, "stop " + activity.getLocalClassName());
	}
}
