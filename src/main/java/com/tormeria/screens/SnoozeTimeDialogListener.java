/*
 * Single-choice handler for the snooze dialog: stores the tapped index in WakeUp, shows the
 * matching label from items, e.g. 2 gives 10 Min, then dismisses the fragment's current dialog.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

import com.tormeria.main.WakeUp;

class SnoozeTimeDialogListener implements android.content.DialogInterface.OnClickListener{

	final  SettingFragment fragment;
	final String[] items;

	SnoozeTimeDialogListener(SettingFragment settingfragment, String[] labels) {
		fragment = settingfragment;
		items = labels;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		WakeUp.setSnoozeTime(which);
		fragment.snoozeTimeText.setText(items[which]);
		fragment.dialog.dismiss();
	}

}
