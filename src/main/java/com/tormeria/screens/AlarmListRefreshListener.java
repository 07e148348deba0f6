/*
 * Dialog button handler that asks AlarmListActivity to start its license check again; the button
 * position is ignored.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

class AlarmListRefreshListener implements android.content.DialogInterface.OnClickListener {
	final AlarmListActivity activity;

	AlarmListRefreshListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startLicenseCheck();
	}

}
