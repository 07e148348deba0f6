/*
 * Opens the settings fragment's option dialog for the snooze time, passing the mode held in the
 * first slot of modeValues.
 */
package com.tormeria.screens;

import android.view.View;

class SettingSnoozeTimeClickListener implements android.view.View.OnClickListener{

	final SettingFragment fragment;

	SettingSnoozeTimeClickListener(SettingFragment setting) {
		fragment = setting;
	}


	public void onClick(View view)
	{
		// modeValues[0] is 0 after onResume() runs, which selects the snooze time dialog.
		fragment.showOptionDialog(fragment.modeValues[0]);
	}

}
