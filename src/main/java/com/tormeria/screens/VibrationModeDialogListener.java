/*
 * Single-choice handler for the vibration dialog: saves the tapped index, 0 for ON and 1 for OFF
 * in SettingFragment's labels, to WakeUp, closes the dialog, then updates the label.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

import com.tormeria.main.WakeUp;

class VibrationModeDialogListener implements android.content.DialogInterface.OnClickListener{

	final SettingFragment fragment;
	final String[] items;

	VibrationModeDialogListener(SettingFragment settingfragment, String[] labels) {
		fragment = settingfragment;
		items = labels;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		WakeUp.setVibrate(which);
		fragment.dialog.dismiss();
		fragment.vibrationModeText.setText(items[which]);
	}

}
