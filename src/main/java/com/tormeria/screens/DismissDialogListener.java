/*
 * Dialog button handler for AlarmListActivity dialogs: a click only dismisses the dialog and
 * leaves the activity running.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	final AlarmListActivity activity;

	DismissDialogListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
