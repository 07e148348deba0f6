/*
 * Base activity for the app's screens. On create it sends a screen view, named by the activity's
 * simple class name, to the app tracker; on start and stop it reports to Google Analytics.
 * Subclasses must call super in these methods to keep the reporting.
 */
package com.tormeria.screens;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tormeria.main.TrackerId;
import com.tormeria.main.WakeUp;

/*
 * Common Activity extended by all activities
 * This also handles Google Analytics for all activities
 */

public class CommonActivity extends SherlockFragmentActivity {

    private String getActivityName() {
        PackageManager packageManager = getPackageManager();
        String activityName = null;
        try {
          ActivityInfo activityInfo = packageManager.getActivityInfo( getComponentName(), 0);              
          // Keeps the simple class name: "com.tormeria.screens.AlarmScreen" becomes "AlarmScreen";
          // any lookup error is swallowed and null is returned.
          activityName = activityInfo.name.substring(activityInfo.name.lastIndexOf('.') + 1);
        } catch (Throwable t) {
        }
        return activityName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get tracker.
        Tracker t = ((WakeUp) this.getApplication()).getTracker(TrackerId.APP_TRACKER);         
        // The name is null when getActivityName's lookup failed.
        t.setScreenName(this.getActivityName());
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
      super.onStart();
      GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
      super.onStop();
      GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
