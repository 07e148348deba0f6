/*
 * Click handler that hands control back to the AlarmDetailsActivity it was built with, so the
 * weekday dialog and its state stay with that activity.
 */
package com.tormeria.screens;

import android.view.View;

class AlarmDetailsClickListener implements android.view.View.OnClickListener{

	final AlarmDetailsActivity activity;

	AlarmDetailsClickListener(AlarmDetailsActivity alarmdetailsactivity){
		activity  = alarmdetailsactivity;
	}

	/**
	 * Opens the activity's weekday dialog.
	 */
	public void onClick(View view)
	{
		activity.showWeekdayDialog();
	}


}
