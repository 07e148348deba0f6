/*
 * Plain holder of one alarm's settings, filled and read by AlarmRepository, AlarmListAdapter and
 * AlarmManagerHelper; setDay and isDay index a seven-slot array, so a day outside 0 to 6 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.tormeria.alarmclock;

import android.net.Uri;

/*
 * One alarm, as AlarmRepository keeps it
 * Days run from 0 (Sunday) to 6 (Saturday)
 */
public class Alarm {
	// -1 until the alarm has a database row
	public long id = -1;
	public String name;
	public int hour;
	public int minute;
	public Uri alarmTone;
	public Uri videoPath;
	public boolean repeatWeekly;
	public boolean enabled;
	private final boolean[] days = new boolean[7];

	public void setDay(int day, boolean isSet) {
		days[day] = isSet;
	}

	public boolean isDay(int day) {
		return days[day];
	}
}
