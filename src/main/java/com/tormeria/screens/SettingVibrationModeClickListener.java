/*
 * Opens the settings fragment's option dialog for vibration, passing the mode held in the second
 * slot of modeValues.
 */
package com.tormeria.screens;

import android.view.View;

class SettingVibrationModeClickListener implements android.view.View.OnClickListener{

	final SettingFragment fragment;

	SettingVibrationModeClickListener(SettingFragment setting) {
		fragment = setting;
	}


	public void onClick(View view)
	{
		// modeValues[1] is 1 after onResume() runs, which selects the vibration dialog.
		fragment.showOptionDialog(fragment.modeValues[1]);
	}

}
