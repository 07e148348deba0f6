package com.tormeria.screens;

import android.support.v4.view.ViewPager;

class AlarmPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final AlarmListActivity activity;

	AlarmPageChangeListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	/**
	 * Passes the new page index on to the action bar after the superclass call.
	 */
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		activity.actionBar.setSelectedNavigationItem(position);
	}

}
