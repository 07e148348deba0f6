/*
 * Single-choice handler for the video mode dialog: index 0, 1 or 2 picks AUTO, PORTRAIT or
 * LANDSCAPE, is saved to WakeUp, and the label is refreshed.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

import com.tormeria.main.WakeUp;

class VideoModeDialogListener implements android.content.DialogInterface.OnClickListener {
	final SettingFragment fragment;
	final String[] items;

	VideoModeDialogListener(SettingFragment settingfragment, String[] labels) {
		fragment = settingfragment;
		items = labels;
	}

	public void onClick(DialogInterface dialog, int which) {
		WakeUp.setVideoMode(which);
		fragment.dialog.dismiss();
		fragment.videoModeText.setText(items[which]);
	}

}
