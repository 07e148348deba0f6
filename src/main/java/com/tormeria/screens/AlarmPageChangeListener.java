package com.tormeria.screens;

import android.support.v4.view.ca;

class AlarmPageChangeListener extends ca {
	final AlarmListActivity activity;

	AlarmPageChangeListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	/**
	 * Passes the new page index on to the action bar (mSherlock) after the superclass call.
	 */
	public void a(int i) {
		super.a(i);
		activity.mSherlock.a(i);
	}

}
