package com.tormeria.screens;

class WindowFlagsReleaseRunnable implements Runnable {

	final AlarmScreen screen;

	WindowFlagsReleaseRunnable(AlarmScreen alarmscreen) {
		screen = alarmscreen;
	}

	/**
	 * Clears four window flags, then releases the wake lock only if it is still held.
	 */
	public void run() {
		screen.getWindow().clearFlags(0x200000);
		screen.getWindow().clearFlags(128);
		screen.getWindow().clearFlags(0x80000);
		screen.getWindow().clearFlags(0x400000);
		if (screen.wakeLock != null && screen.wakeLock.isHeld()) {
			screen.wakeLock.release();
		}
	}

}
