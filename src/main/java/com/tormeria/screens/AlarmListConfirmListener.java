/*
 * Positive-button handler for an AlarmListActivity dialog: it asks the activity to open its store
 * page, then dismisses the dialog.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

class AlarmListConfirmListener implements android.content.DialogInterface.OnClickListener {
	final AlarmListActivity activity;

	AlarmListConfirmListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.openStorePage();
		dialog.dismiss();
	}

}
