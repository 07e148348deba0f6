/*
 * Dialog button handler that finishes the whole AlarmListActivity rather than only closing the
 * dialog.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
	final AlarmListActivity activity;

	ExitDialogListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
