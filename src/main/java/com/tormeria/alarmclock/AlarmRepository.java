/*
 * Stores alarms in one SQLite table and maps rows to Alarm objects and back: values builds a row
 * from an alarm, read builds an alarm from a cursor row, and getInstance hands out one shared
 * helper. The uri fields are kept as text and parsed back, booleans as 0 or 1, and the weekdays as
 * one integer. getAlarms returns rows in _id order, so list positions follow insertion order.
 */
package com.tormeria.alarmclock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/*
 * Keeps the alarms in SQLite, one row each
 * The days are a bit mask, bit 0 for Sunday through bit 6 for Saturday
 */
public class AlarmRepository extends SQLiteOpenHelper {
	private static AlarmRepository instance;
	private final Context context;

	private AlarmRepository(Context context) {
		super(context, "alarms.db", null, 1);
		this.context = context;
	}

	// One repository for the running application
	public static synchronized AlarmRepository getInstance(Context context) {
		// A new helper is made when the application context changes, so a helper bound to an
		// earlier application is not reused; all callers within one application share the same
		// one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AlarmRepository(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, hour INTEGER, minute INTEGER, days INTEGER, repeat_weekly INTEGER, tone TEXT, video TEXT, enabled INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// The stored alarms, or null when there are none
	public List<Alarm> getAlarms() {
		List<Alarm> alarms = new ArrayList<Alarm>();
		Cursor cursor = getReadableDatabase().query("alarm", null, null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				alarms.add(read(cursor));
			}
		} finally {
			// Closed in finally, so the cursor is released even when read throws, for example
			// IllegalArgumentException from getColumnIndexOrThrow on a missing column.
			cursor.close();
		}
		// Callers have to handle null rather than an empty list; AlarmListAdapter counts null as
		// zero rows.
		return alarms.isEmpty() ? null : alarms;
	}

	// The alarm with this id, or null
	public Alarm getAlarm(long id) {
		Cursor cursor = getReadableDatabase().query("alarm", null, "_id = ?", idArgs(id), null, null, null);
		try {
			return cursor.moveToFirst() ? read(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	// Stores a new alarm and gives it its row id
	public void insert(Alarm alarm) {
		// SQLiteDatabase.insert returns -1 when the row cannot be written, which leaves the id at
		// its no-row value.
		alarm.id = getWritableDatabase().insert("alarm", null, values(alarm));
	}

	public void update(Alarm alarm) {
		// An id with no row updates nothing and raises no error; the same holds for delete.
		getWritableDatabase().update("alarm", values(alarm), "_id = ?", idArgs(alarm.id));
	}

	public void delete(long id) {
		getWritableDatabase().delete("alarm", "_id = ?", idArgs(id));
	}

	private static String[] idArgs(long id) {
		return new String[] { String.valueOf(id) };
	}

	private static ContentValues values(Alarm alarm) {
		int days = 0;
		for (int day = 0; day <= 6; day++) {
			// Example: Monday and Wednesday set gives bits 1 and 3, so days is 2 + 8 = 10.
			if (alarm.isDay(day)) days |= 1 << day;
		}
		ContentValues values = new ContentValues();
		values.put("name", alarm.name);
		values.put("hour", alarm.hour);
		values.put("minute", alarm.minute);
		values.put("days", days);
		values.put("repeat_weekly", alarm.repeatWeekly);
		values.put("tone", alarm.alarmTone == null ? null : alarm.alarmTone.toString());
		values.put("video", alarm.videoPath == null ? null : alarm.videoPath.toString());
		values.put("enabled", alarm.enabled);
		return values;
	}

	private static Alarm read(Cursor cursor) {
		Alarm alarm = new Alarm();
		alarm.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		alarm.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
		alarm.hour = cursor.getInt(cursor.getColumnIndexOrThrow("hour"));
		alarm.minute = cursor.getInt(cursor.getColumnIndexOrThrow("minute"));
		int days = cursor.getInt(cursor.getColumnIndexOrThrow("days"));
		for (int day = 0; day <= 6; day++) {
			// Reverses the mask: with days 10, bits 1 and 3 are set, so Monday and Wednesday come
			// back true and the other days false.
			alarm.setDay(day, (days & 1 << day) != 0);
		}
		alarm.repeatWeekly = cursor.getInt(cursor.getColumnIndexOrThrow("repeat_weekly")) != 0;
		String tone = cursor.getString(cursor.getColumnIndexOrThrow("tone"));
		alarm.alarmTone = tone == null ? null : Uri.parse(tone);
		String video = cursor.getString(cursor.getColumnIndexOrThrow("video"));
		alarm.videoPath = video == null ? null : Uri.parse(video);
		alarm.enabled = cursor.getInt(cursor.getColumnIndexOrThrow("enabled")) != 0;
		return alarm;
	}
}
