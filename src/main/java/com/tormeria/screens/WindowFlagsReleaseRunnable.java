/*
 * Undoes the alarm screen's wake-up state: clears the screen-on, keep-on, show-when-locked and
 * dismiss-keyguard flags, then releases the wake lock.
 */
package com.tormeria.screens;

import android.view.WindowManager;

class WindowFlagsReleaseRunnable implements Runnable {

	final AlarmScreen screen;

	WindowFlagsReleaseRunnable(AlarmScreen alarmscreen) {
		screen = alarmscreen;
	}

	public void run() {
		screen.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		screen.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		screen.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		screen.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		// Releasing a wake lock that is not held can throw, so the release happens only while it
		// is held.
		if (screen.wakeLock != null && screen.wakeLock.isHeld()) {
			screen.wakeLock.release();
		}
	}

}
