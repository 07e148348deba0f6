/*
 * Checks whether an alarm still has a time ahead, through AlarmManagerHelper.getNextTime, and
 * warns with a toast through the WakeUp application when it has none.
 */
package com.tormeria.util;

import com.tormeria.alarmclock.Alarm;
import com.tormeria.alarmclock.AlarmManagerHelper;
import com.tormeria.main.WakeUp;

public class AlarmUpdater {

	// A weekly alarm always comes again; a one-time alarm only while one of its days this week
	// (Sunday first) is still ahead
	public static boolean isInFuture(Alarm alarm) {
		// Example: a one-time alarm for today at 00:00 gets -1 from getNextTime, so this returns
		// false.
		return alarm.repeatWeekly || AlarmManagerHelper.getNextTime(alarm) >= 0;
	}

	// Run when an alarm is switched on: tells the user when it has no time ahead
	public static void update(Alarm alarm) {
		if (!isInFuture(alarm)) {
			WakeUp.getInstance().showToast("Time has already passed.");
		}
	}
}
