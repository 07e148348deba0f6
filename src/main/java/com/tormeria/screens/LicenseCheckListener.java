/*
 * Receives the licence check's refusal through a() and passes it on to AlarmListActivity.
 */
package com.tormeria.screens;

class LicenseCheckListener implements com.google.android.a.a.l {
	final AlarmListActivity activity;

	LicenseCheckListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	/**
	 * The check refused the app: ends the check and shows the unlicensed dialog.
	 */
	public void a() {
		activity.checkingLicense = false;
		activity.setProgressBarIndeterminateVisibility(false);
		// showDialog(0) has the activity build dialog 0 in its onCreateDialog.
		activity.showDialog(0);
	}

}
