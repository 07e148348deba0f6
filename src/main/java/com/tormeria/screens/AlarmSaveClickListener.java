/*
 * Copies the weekly switch and the seven day switches from the weekday dialog into the activity's
 * fields, then closes the dialog and saves.
 */
package com.tormeria.screens;

import android.view.View;

class AlarmSaveClickListener implements android.view.View.OnClickListener {

	final AlarmDetailsActivity activity;

	AlarmSaveClickListener(AlarmDetailsActivity alarmdetailsactivity) {
		activity = alarmdetailsactivity;
	}

	public void onClick(View view) {
		activity.repeatWeekly = activity.weeklySwitch.isChecked();
		// Index 0 is Sunday through 6 for Saturday; saveFormToAlarm and updateDayLabels run only
		// after all seven entries are set.
		activity.weekdays[0] = activity.sundaySwitch.isChecked();
		activity.weekdays[1] = activity.mondaySwitch.isChecked();
		activity.weekdays[2] = activity.tuesdaySwitch.isChecked();
		activity.weekdays[3] = activity.wednesdaySwitch.isChecked();
		activity.weekdays[4] = activity.thursdaySwitch.isChecked();
		activity.weekdays[5] = activity.fridaySwitch.isChecked();
		activity.weekdays[6] = activity.saturdaySwitch.isChecked();
		activity.weekdayDialog.dismiss();
		activity.saveFormToAlarm();
		activity.updateDayLabels();
	}

}
