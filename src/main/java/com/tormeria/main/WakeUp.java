package com.tormeria.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.wakervideo.alarmclock.trial.R;

import java.util.HashMap;

/*
 * Main Class extending Application Class
 * It is available application wide and has all helper functions
 * 
 * */
public class WakeUp extends Application {
	private Handler handler;
	public static int activeState=0;

	// All keys for shared Preference options 
	public static String vibrateKey="KEY_IS_VIBRATE";
	public static String videoModeKey="KEY_VIDEO_MODE";
	public static String snoozeTimeKey="KEY_SNOOZE_TIME";
	public static String alarmVolumeKey="KEY_ALARM_VOLUME";
	public static String licensedKey="KEY_IS_LICENSED";

	/**
	 * Application-level Application Context
	 */
	static Context appContext;

	/**
	 * HashMap used to hold all trackers to analyze usage
	 */
	HashMap trackers = new HashMap();

	/**
	 * @return Application-level Application context
	 */
	public static Context getContext() {
		// Null until onCreate has run, so every preference helper below fails if called earlier.
		return appContext;
	}

	/**
	 * @param vibrate
	 * set vibrator status
	 */
	public static void setVibrate(int vibrate)
	{	    	
		// commit() writes to disk before returning, blocking the calling thread; each setter
		// commits one key.
		getEditor().putInt(vibrateKey, vibrate).commit();
	}

	//Set Videomode help method
	public static void setVideoMode(int videoMode)
	{
		getEditor().putInt(videoModeKey, videoMode).commit();
	}

	// Set snooze time option
	public static void setSnoozeTime(int time)
	{
		getEditor().putInt(snoozeTimeKey, time).commit();
	}

	// Set Alarm Volume option
	public static void setAlarmVolume(int alarmVolume)
	{
		getEditor().putInt(alarmVolumeKey, alarmVolume).commit();
	}

	// get Vibrate status (vibrate, not-vibrate)
	public static int getVibrate()
	{ 
		// 0 means vibrate on (see getVibrateLabel), and a missing key also reads as 0.
		return	getPreferences().getInt(vibrateKey, 0);

	}
	public static String getVibrateLabel()
	{
		// Stored values other than 0 or 1 produce an empty label.
		String val="";
		switch(getVibrate())
		{
		case 0:val="ON";
		break;
		case 1:val="OFF";
		break;
		}        
		return val;
	}

	public static int getSnoozeTime()
	{
		return	getPreferences().getInt(snoozeTimeKey, 0);
	}
	public static int getSnoozeMinutes()
	{
		// Maps the stored index to minutes: 0 gives 2, 1 gives 5, 2 gives 10; any other value also
		// gives 2.
		int val=2;
		switch(getSnoozeTime())
		{
		case 0: break;
		case 1: val=5;break;
		case 2: val=10; break;	
		}

		return val;		
	}
	public static int getAlarmVolume()
	{
		// Reads 100 when the volume was never saved.
		return	getPreferences().getInt(alarmVolumeKey, 100);

	}
	public static int getVideoMode()
	{
		return	getPreferences().getInt(videoModeKey, 0);       

	}
	public static String getVideoModeLabel()
	{
		// Stored values outside 0 to 2 produce an empty label.
		String val="";
		switch(getVideoMode())
		{
		case 0:val="AUTO";
		break;
		case 1:val="PORTRAIT";
		break;
		case 2:val="LANDSCAPE";
		break;
		}        
		return val;
	}


	private static SharedPreferences getPreferences(){
		// This file name holds every option; renaming it would leave earlier saved values behind.
		return getContext().getSharedPreferences("com.tormeria.helpers.OptionManager", MODE_PRIVATE);
	}
	private static SharedPreferences.Editor getEditor()
	{
		// A new editor per call, so each setter writes and commits on its own.
		return getPreferences().edit();
	}

	public void showToast(String string) {
		// handler is created in onCreate on the main thread, so the toast is posted there from any
		// caller.
		handler.post(new ToastRunnable(this,string));

	}
	/**
	 * Program entry point
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before any static helper or getInstance is used.
		appContext=this.getApplicationContext();
		handler = new Handler();

	}

	public static WakeUp getInstance() {
		// The cast holds because the application context is this WakeUp instance.
		return ((WakeUp) appContext);
	}
	/**
	 * Returns the Google Analytics tracker for the given id.
	 * If needed, creates a new tracker.
	 */
	synchronized public Tracker getTracker(TrackerId trackerId) {
		// Trackers are created once per id and cached; the method lock stops two threads creating
		// the same one.
		if (!trackers.containsKey(trackerId)) {

			GoogleAnalytics analytics  = GoogleAnalytics.getInstance(this);
			Tracker t = null;
			if (trackerId == TrackerId.APP_TRACKER) {
				t=analytics.newTracker("UA-XXXXXXXX-X");
			} else if (trackerId == TrackerId.GLOBAL_TRACKER) {
				t= analytics.newTracker(R.xml.global_tracker);
			} else {
				// Any id other than the two above uses the ecommerce config.
				t= analytics.newTracker(R.xml.ecommerce_tracker);
			}

			trackers.put(trackerId, t);

		}
		return (Tracker) trackers.get(trackerId);

	}
}
