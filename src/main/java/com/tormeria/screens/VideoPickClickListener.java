/*
 * Opens the system picker over external video media; request code 2 routes the chosen item back to
 * AlarmDetailsActivity's onActivityResult.
 */
package com.tormeria.screens;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class VideoPickClickListener implements android.view.View.OnClickListener{

	final AlarmDetailsActivity activity;

	VideoPickClickListener(AlarmDetailsActivity alarmdetailsactivity){
		activity = alarmdetailsactivity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent,2);

	}

}
