package com.tormeria.screens;

import android.view.View;

class AlarmSaveClickListener implements android.view.View.OnClickListener {

	final AlarmDetailsActivity activity;

	AlarmSaveClickListener(AlarmDetailsActivity alarmdetailsactivity) {
		activity = alarmdetailsactivity;
	}

	/**
	 * Index 0 is Sunday through 6 for Saturday. The switches are read before saveFormToAlarm, so
	 * the save sees the new values, and the labels refresh last.
	 */
	public void onClick(View view) {
		activity.repeatWeekly = activity.weeklySwitch.a();
		activity.weekdays[0] = activity.sundaySwitch.a();
		activity.weekdays[1] = activity.mondaySwitch.a();
		activity.weekdays[2] = activity.tuesdaySwitch.a();
		activity.weekdays[3] = activity.wednesdaySwitch.a();
		activity.weekdays[4] = activity.thursdaySwitch.a();
		activity.weekdays[5] = activity.fridaySwitch.a();
		activity.weekdays[6] = activity.saturdaySwitch.a();
		activity.weekdayDialog.dismiss();
		activity.saveFormToAlarm();
		activity.updateDayLabels();
	}

}
