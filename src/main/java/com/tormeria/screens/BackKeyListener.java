/*
 * Finishes AlarmListActivity on every key event the dialog reports, with no key-code check, and
 * returns true to consume it.
 */
package com.tormeria.screens;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
	final AlarmListActivity activity;

	BackKeyListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
		activity.finish();
		return true;
	}

}
