/*
 * Opens the system ringtone picker when the tone row of the alarm details screen is tapped; the
 * chosen uri comes back to AlarmDetailsActivity as an activity result.
 */
package com.tormeria.screens;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

class RingtonePickClickListener implements android.view.View.OnClickListener{

	final AlarmDetailsActivity activity;

	RingtonePickClickListener(AlarmDetailsActivity alarmdetailsactivity){
		activity = alarmdetailsactivity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		// TYPE_ALARM limits the picker to alarm sounds.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
		// Request code 1 identifies this ringtone pick when the result comes back to the activity.
		activity.startActivityForResult(intent, 1);

	}

}
