package com.tormeria.screens;

import android.view.View;

class AlarmDetailsClickListener implements android.view.View.OnClickListener{

	final AlarmDetailsActivity activity;

	AlarmDetailsClickListener(AlarmDetailsActivity alarmdetailsactivity){
		activity  = alarmdetailsactivity;
	}

	/**
	 * Passes the click on to the activity's getActivityName.
	 */
	public void onClick(View view)
	{
		activity.getActivityName();
	}


}
