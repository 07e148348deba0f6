/*
 * Dialog button handler whose click runs no code of its own; closing is left to the dialog.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {
	final AlarmDetailsActivity activity;

	NoOpDialogListener(AlarmDetailsActivity alarmdetailsactivity) {
		activity = alarmdetailsactivity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}
