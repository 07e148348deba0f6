/*
 * Drives the alarm screens end to end under Robolectric: alarms are put in the repository or made
 * through AlarmDetailsActivity, and the tests check the list rows, the stored values, the
 * AlarmManager schedule, toasts and dialogs. Helper methods open the list, reach a row, open
 * details from an intent, answer a picker and set weekdays, so each test reads as a sequence of
 * user steps.
 */
package com.tormeria.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeria.alarmclock.Alarm;
import com.tormeria.alarmclock.AlarmManagerHelper;
import com.tormeria.alarmclock.AlarmRepository;
import com.tormeria.alarmclock.CustomSwitch;
import com.tormeria.main.WakeUp;
import com.wakervideo.alarmclock.trial.R;

import net.simonvt.timepicker.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
	// Gives a picked video uri its file path, as the media store would
	public static class MediaProvider extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "/sdcard/" + uri.getLastPathSegment() });
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * The tone every helper-made alarm carries and every tone pick returns; the details screen
	 * shows "Morning" for it.
	 */
	static final Uri TONE = Uri.parse("content://media/tones/Morning");
	/**
	 * getInstance swaps in a new helper when the application context changes, so this is the
	 * repository of the current test's application.
	 */
	private final AlarmRepository repository = AlarmRepository.getInstance(WakeUp.getContext());
	/**
	 * DAY_OF_WEEK runs 1 to 7 from Sunday, so subtracting 1 gives Alarm's 0 to 6; Wednesday, 4,
	 * becomes 3.
	 */
	private final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

	/**
	 * hour and minute keep their default 0, so every helper alarm is at 00:00: a weekly one always
	 * has a next time, while a one-time one for today has always passed, since today's 00:00 is
	 * never after now.
	 */
	static Alarm alarm(String name, boolean weekly, int day) {
		Alarm alarm = new Alarm();
		alarm.name = name;
		alarm.repeatWeekly = weekly;
		alarm.setDay(day, true);
		alarm.enabled = true;
		alarm.alarmTone = TONE;
		return alarm;
	}

	private static void idle() {
		// Runs what is queued on the main looper, such as dialog button handling, before the next
		// check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlarmListActivity list() {
		return Robolectric.buildActivity(AlarmListActivity.class).setup().get();
	}

	private static View row(AlarmListActivity activity, int position) {
		ListView listView = (ListView) activity.findViewById(android.R.id.list);
		// populateItems makes the list build its child views; without it getChildAt finds no rows.
		shadowOf(listView).populateItems();
		return listView.getChildAt(position);
	}

	private static AlarmDetailsActivity details(Intent started) {
		return Robolectric.buildActivity(AlarmDetailsActivity.class, started).setup().get();
	}

	// Taps the row and answers the picker it starts
	private static Intent pick(Activity activity, int row, Intent data) {
		activity.findViewById(row).performClick();
		// Takes the intent the tap started, then receiveResult hands RESULT_OK and data to the
		// activity as if the picker had answered.
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
		return picker;
	}

	private static Intent pickTone(AlarmDetailsActivity details) {
		// ShadowMediaPlayer only loads sources registered this way; the tone gets a 1000 ms
		// duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(details, TONE), new ShadowMediaPlayer.MediaInfo(1000, 0));
		return pick(details, R.id.alarm_tone_container, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, TONE));
	}

	// Opens the weekday dialog and sets its switches: weekly first, then Sunday to Saturday
	private static void setDays(AlarmDetailsActivity details, boolean... on) {
		details.findViewById(R.id.alarm_weekday).performClick();
		int[] ids = { R.id.alarm_details_repeat_weekly, R.id.alarm_details_repeat_sunday, R.id.alarm_details_repeat_monday, R.id.alarm_details_repeat_tuesday,
				R.id.alarm_details_repeat_wednesday, R.id.alarm_details_repeat_thursday, R.id.alarm_details_repeat_friday, R.id.alarm_details_repeat_saturday };
		// on needs eight values; fewer throw ArrayIndexOutOfBoundsException at on[i].
		for (int i = 0; i < ids.length; i++) {
			((CustomSwitch) details.weekdayDialog.findViewById(ids[i])).setChecked(on[i]);
		}
		// OK applies the switches to the details screen's weekdays.
		details.weekdayDialog.findViewById(R.id.ok).performClick();
	}

	private static void save(AlarmDetailsActivity details) {
		shadowOf(details).clickMenuItem(R.id.action_save_alarm_details);
	}

	@Test
	public void theEmptyViewShowsUntilThereAreAlarms() {
		// With nothing stored the empty layout shows; once an alarm exists, a freshly opened list
		// hides it.
		assertEquals(View.VISIBLE, list().findViewById(R.id.alarm_empty_layout).getVisibility());

		repository.insert(alarm("Work", true, 1));
		AlarmListActivity activity = list();
		assertEquals(View.GONE, activity.findViewById(R.id.alarm_empty_layout).getVisibility());
		assertEquals("Work", ((TextView) row(activity, 0).findViewById(R.id.alarm_item_name)).getText().toString());
		// The alarm is set only for day 1, so Monday is blue and Sunday black.
		assertEquals(Color.BLUE, ((TextView) row(activity, 0).findViewById(R.id.alarm_item_monday)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) row(activity, 0).findViewById(R.id.alarm_item_sunday)).getCurrentTextColor());
	}

	@Test
	public void addStoresSchedulesAndListsTheAlarmOnceTheResultIsBack() {
		AlarmListActivity activity = list();
		shadowOf(activity).clickMenuItem(R.id.action_add_new_alarm);
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The add menu opens details with id -1, the id of an alarm with no row.
		assertEquals(-1, started.getLongExtra("id", 0));

		AlarmDetailsActivity details = details(started);
		((TimePicker) details.findViewById(R.id.alarm_details_time_picker)).setCurrentHour(6);
		((TimePicker) details.findViewById(R.id.alarm_details_time_picker)).setCurrentMinute(30);
		((EditText) details.findViewById(R.id.alarm_details_name)).setText("Gym");
		pickTone(details);
		save(details);
		assertTrue(details.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

		// The new alarm is the only row, so it is at index 0.
		Alarm stored = repository.getAlarms().get(0);
		assertEquals("Gym", stored.name);
		assertEquals(6, stored.hour);
		assertEquals(30, stored.minute);
		Calendar next = Calendar.getInstance();
		next.set(Calendar.HOUR_OF_DAY, 6);
		next.set(Calendar.MINUTE, 30);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		// The expected trigger is the next 06:30 after now: at 08:00 that is tomorrow, at 05:00
		// today.
		if (!next.after(Calendar.getInstance())) next.add(Calendar.DAY_OF_MONTH, 1);
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
		assertEquals(next.getTimeInMillis(), shadowOf(alarmManager).getNextScheduledAlarm().triggerAtTime);

		// The list reloads only when the details result reaches it, which this line delivers.
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
		assertEquals(View.GONE, activity.findViewById(R.id.alarm_empty_layout).getVisibility());
		assertEquals("06 : 30", ((TextView) row(activity, 0).findViewById(R.id.alarm_item_time)).getText().toString());
	}

	@Test
	public void saveRefusesWithoutToneOrVideoOrDayOrATimeAheadAndHomeSavesNothing() {
		AlarmDetailsActivity details = details(new Intent().putExtra("id", -1L));
		save(details);
		// With neither tone nor video chosen, the save stops at the first check.
		assertEquals("Kindly select atleast alarm tone or alarm video", ShadowToast.getTextOfLatestToast());

		pickTone(details);
		// Weekly and all seven days off.
		setDays(details, false, false, false, false, false, false, false, false);
		save(details);
		assertEquals("Select atleast one weekday", ShadowToast.getTextOfLatestToast());

		boolean[] onlyToday = new boolean[8];
		// Index 0 is the weekly switch, so today's switch sits at today + 1, and weekly stays off.
		onlyToday[today + 1] = true;
		setDays(details, onlyToday);
		((TimePicker) details.findViewById(R.id.alarm_details_time_picker)).setCurrentHour(0);
		((TimePicker) details.findViewById(R.id.alarm_details_time_picker)).setCurrentMinute(0);
		// A weekly alarm for today at 00:00 is stored and scheduled, so the test can see that the
		// refused save leaves the schedule alone.
		repository.insert(alarm("Other", true, today));
		AlarmManagerHelper.scheduleAlarms(details);
		save(details);
		// A one-time alarm for today at 00:00 has no time ahead, so the save is refused and the
		// screen stays open.
		assertEquals("Time has already passed.", ShadowToast.getTextOfLatestToast());
		assertFalse(details.isFinishing());
		// The refused save leaves the other alarms scheduled
		AlarmManager alarmManager = (AlarmManager) details.getSystemService(Activity.ALARM_SERVICE);
		assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());

		// The up button finishes without saving, so only the Other alarm is stored.
		shadowOf(details).clickMenuItem(android.R.id.home);
		assertTrue(details.isFinishing());
		assertEquals(1, repository.getAlarms().size());
	}

	@Test
	public void aTapOnARowOpensItsDetailsFilledInAndSaveUpdatesIt() {
		Alarm alarm = alarm("Work", true, 1);
		alarm.hour = 7;
		repository.insert(alarm);
		AlarmListActivity activity = list();
		row(activity, 0).performClick();
		// The tap starts details for the alarm's id, and the screen loads its name and hour.
		AlarmDetailsActivity details = details(shadowOf(activity).getNextStartedActivityForResult().intent);
		EditText name = (EditText) details.findViewById(R.id.alarm_details_name);
		assertEquals("Work", name.getText().toString());
		assertEquals(7, (int) ((TimePicker) details.findViewById(R.id.alarm_details_time_picker)).getCurrentHour());

		name.setText("Office");
		save(details);
		List<Alarm> alarms = repository.getAlarms();
		// Save on a stored alarm updates its row rather than adding one, and keeps its Monday.
		assertEquals(1, alarms.size());
		assertEquals("Office", alarms.get(0).name);
		assertTrue(alarms.get(0).isDay(1));
	}

	@Test
	public void theWeekdaySwitchesStartFromTheAlarmAndOkRecoloursTheDays() {
		repository.insert(alarm("Work", false, 1));
		AlarmDetailsActivity details = details(new Intent().putExtra("id", repository.getAlarms().get(0).id));
		details.findViewById(R.id.alarm_weekday).performClick();
		// The dialog's switches start from the stored alarm: one-time, Monday on, Sunday off.
		assertFalse(details.weeklySwitch.isChecked());
		assertTrue(details.mondaySwitch.isChecked());
		assertFalse(details.sundaySwitch.isChecked());

		details.sundaySwitch.setChecked(true);
		details.mondaySwitch.setChecked(false);
		details.weekdayDialog.findViewById(R.id.ok).performClick();
		// After OK the day labels and the weekdays array follow the switches, index 0 being
		// Sunday.
		assertEquals(Color.BLUE, ((TextView) details.findViewById(R.id.alarm_item_sunday)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) details.findViewById(R.id.alarm_item_monday)).getCurrentTextColor());
		assertTrue(details.weekdays[0]);
		assertFalse(details.weekdays[1]);
	}

	@Test
	public void aPickedMp4IsKeptAndShownAndAnotherFileIsRefused() {
		Robolectric.setupContentProvider(MediaProvider.class, "test.media");
		AlarmDetailsActivity details = details(new Intent().putExtra("id", -1L));
		Intent picker = pick(details, R.id.alarm_video_container, new Intent().setData(Uri.parse("content://test.media/clip.avi")));
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		// An .avi pick shows the error dialog, which its positive button then closes.
		assertEquals("Error - Only Mp4 supported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		pick(details, R.id.alarm_video_container, new Intent().setData(Uri.parse("content://test.media/clip.mp4")));
		// The label shows the file path the provider gave, not the content uri.
		assertEquals("/sdcard/clip.mp4", ((TextView) details.findViewById(R.id.alarm_label_video_selection)).getText().toString());
		save(details);
		// The content uri is what gets stored, and a video without a tone is enough to save.
		assertEquals("content://test.media/clip.mp4", repository.getAlarms().get(0).videoPath.toString());
		assertNull(repository.getAlarms().get(0).alarmTone);
	}

	@Test
	public void aPickedToneIsKeptAndItsTitleShown() {
		AlarmDetailsActivity details = details(new Intent().putExtra("id", -1L));
		// The tone row opens the system ringtone picker.
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pickTone(details).getAction());
		assertEquals("Morning", ((TextView) details.findViewById(R.id.alarm_label_tone_selection)).getText().toString());
		save(details);
		// The picked uri is stored as its string.
		assertEquals("content://media/tones/Morning", repository.getAlarms().get(0).alarmTone.toString());
	}

	@Test
	public void theSwitchUpdatesTheAlarmAndTheScheduleAndWarnsWhenNoTimeIsAhead() {
		// Row 0 is an enabled weekly Monday alarm, row 1 a disabled one-time alarm for today whose
		// time has passed.
		repository.insert(alarm("Work", true, 1));
		Alarm passed = alarm("Once", false, today);
		passed.enabled = false;
		repository.insert(passed);
		AlarmListActivity activity = list();
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);

		row(activity, 0).findViewById(R.id.alarm_item_toggle).performClick();
		assertFalse(repository.getAlarms().get(0).enabled);
		// Turning row 0 off stores it off and, with row 1 off as well, leaves nothing scheduled.
		assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
		row(activity, 0).findViewById(R.id.alarm_item_toggle).performClick();
		assertTrue(repository.getAlarms().get(0).enabled);
		// Turning it on again schedules it again.
		assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());

		row(activity, 1).findViewById(R.id.alarm_item_toggle).performClick();
		idle();
		assertTrue(repository.getAlarms().get(1).enabled);
		// Row 1 is stored as on even with no time ahead; the switch only warns with the toast.
		assertEquals("Time has already passed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLongPressAsksAndOkDeletesTheAlarmWhileCancelKeepsIt() {
		repository.insert(alarm("Work", true, 1));
		AlarmListActivity activity = list();
		row(activity, 0).performLongClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The long press asks first, and the negative button keeps the alarm.
		assertEquals("Delete Alarm", shadowOf(confirm).getTitle());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, repository.getAlarms().size());

		row(activity, 0).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// OK deletes the only alarm, so getAlarms gives null and the empty layout is back.
		assertNull(repository.getAlarms());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.alarm_empty_layout).getVisibility());
	}
}
