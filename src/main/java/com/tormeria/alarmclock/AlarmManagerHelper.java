/*
 * Turns stored alarms into system alarms: scheduleAlarms reads every alarm, works out its next
 * time with getNextTime and hands it to AlarmScreen.scheduleAlarm with a pending intent that
 * starts AlarmService, and cancelAlarms cancels the matching intent for each stored alarm. Both
 * build the intent the same way, so a cancel finds what a schedule set. cancelAlarms has to run
 * while the alarms are still stored, since it only reaches those the repository returns.
 */
package com.tormeria.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tormeria.screens.AlarmScreen;

import java.util.Calendar;
import java.util.List;

/*
 * Puts the stored alarms into the system's AlarmManager and takes them out again
 */
public class AlarmManagerHelper {

	// The same intent as AlarmScreen.createAlarmIntent builds for a snooze
	private static PendingIntent createAlarmIntent(Context context, Alarm alarm) {
		Intent i = new Intent(context, AlarmService.class);
		i.putExtra("id", alarm.id);
		i.putExtra("name", alarm.name);
		i.putExtra("timeHour", alarm.hour);
		i.putExtra("timeMinute", alarm.minute);
		i.putExtra("alarmTone", alarm.alarmTone == null ? null : alarm.alarmTone.toString());
		i.putExtra("video", alarm.videoPath == null ? null : alarm.videoPath.toString());
		// The request code is the alarm id, so each alarm owns one pending intent, and
		// FLAG_UPDATE_CURRENT replaces the extras of an existing one instead of keeping old
		// values.
		return PendingIntent.getService(context, (int) alarm.id, i, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * The alarm's next time in milliseconds: the nearest of its days still ahead this week
	 * (Sunday first) at its hour and minute, or, for a weekly alarm with none left this week, the
	 * first in the next week. -1 when there is none.
	 */
	public static long getNextTime(Alarm alarm) {
		Calendar now = Calendar.getInstance();
		Calendar time = (Calendar) now.clone();
		// Moves back to this week's Sunday: on a Wednesday DAY_OF_WEEK is 4 and SUNDAY is 1, so
		// three days are subtracted.
		time.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - now.get(Calendar.DAY_OF_WEEK));
		time.set(Calendar.HOUR_OF_DAY, alarm.hour);
		time.set(Calendar.MINUTE, alarm.minute);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		int dayCount = alarm.repeatWeekly ? 14 : 7;
		for (int day = 0; day < dayCount; day++) {
			// Only a time strictly after now counts. Example: a weekly Monday 06:30 alarm, now
			// Wednesday 10:00; days 0 to 7 are either unset or behind now, and day 8, next Monday
			// at 06:30, is returned.
			if (alarm.isDay(day % 7) && time.after(now)) {
				return time.getTimeInMillis();
			}
			time.add(Calendar.DAY_OF_MONTH, 1);
		}
		return -1;
	}

	public static void scheduleAlarms(Context context) {
		List<Alarm> alarms = AlarmRepository.getInstance(context).getAlarms();
		if (alarms == null) return;
		for (Alarm alarm : alarms) {
			if (!alarm.enabled) continue;
			long time = getNextTime(alarm);
			if (time >= 0) AlarmScreen.scheduleAlarm(context, time, createAlarmIntent(context, alarm));
		}
	}

	public static void cancelAlarms(Context context) {
		List<Alarm> alarms = AlarmRepository.getInstance(context).getAlarms();
		if (alarms == null) return;
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (Alarm alarm : alarms) {
			alarmManager.cancel(createAlarmIntent(context, alarm));
		}
	}
}
