package com.tormeria.screens;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

class AlarmTabListener implements ActionBar.TabListener {
	final AlarmListActivity activity;

	AlarmTabListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	/**
	 * Moves the pager to the index from tab.getPosition(). The other two callbacks do nothing.
	 */
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmenttransaction) {
		activity.pager.setCurrentItem(tab.getPosition());
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmenttransaction) {
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmenttransaction) {
	}

}
