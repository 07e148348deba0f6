package com.tormeria.screens;

import android.view.View;

class SettingVideoModeClickListener implements android.view.View.OnClickListener{

	final SettingFragment fragment;

	SettingVideoModeClickListener(SettingFragment setting) {
		fragment = setting;
	}


	public void onClick(View view)
	{
		// modeValues[2] is 2 after onResume() runs, which selects the video mode dialog.
		fragment.showOptionDialog(fragment.modeValues[2]);
	}

}
