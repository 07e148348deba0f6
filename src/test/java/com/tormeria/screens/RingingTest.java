/*
 * Drives the alarm path end to end under Robolectric. Alarms go into the shared AlarmRepository,
 * AlarmManagerHelper schedules them on the shadow AlarmManager, and ring replays the scheduled
 * PendingIntent into AlarmService, which must start AlarmScreen as a new task. The tests then read
 * the shadow media player, vibrator, wake lock, video view, toast and alarm manager to check what
 * ringing, snoozing and dismissing did. Settings such as snooze time, vibration and video mode are
 * set through WakeUp's static setters before ring, because the screen reads them as it opens.
 */
package com.tormeria.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.tormeria.alarmclock.Alarm;
import com.tormeria.alarmclock.AlarmManagerHelper;
import com.tormeria.alarmclock.AlarmRepository;
import com.tormeria.alarmclock.AlarmService;
import com.tormeria.main.WakeUp;
import com.wakervideo.alarmclock.trial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingingTest {
	private final WakeUp app = (WakeUp) RuntimeEnvironment.getApplication();
	private final AlarmRepository repository = AlarmRepository.getInstance(app);
	private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	private final Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
	/**
	 * Zero for Sunday through six for Saturday, because DAY_OF_WEEK counts from one; the tests add
	 * one modulo seven, so Saturday (6) wraps to Sunday (0).
	 */
	private final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
	/**
	 * Set by the create listener in ring to the last MediaPlayer the code under test builds, so
	 * tests can inspect a player they never get handed.
	 */
	private MediaPlayer player;

	// Stores and schedules the alarm, fires its intent at AlarmService and opens the screen it asks for
	private AlarmScreen ring(Alarm alarm) {
		// Registers the test tone with a 1000 ms duration; without media info for that source the
		// shadow player cannot prepare or play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, AlarmsTest.TONE), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		repository.insert(alarm);
		AlarmManagerHelper.scheduleAlarms(app);
		// Takes the intent saved in the next scheduled PendingIntent, so the service gets exactly
		// what the alarm would deliver; at least one enabled alarm must be scheduled here.
		Intent fired = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
		Robolectric.buildService(AlarmService.class, fired).create().startCommand(0, 1);
		Intent screen = shadowOf(app).getNextStartedActivity();
		// The screen is started from a service context, so it must carry FLAG_ACTIVITY_NEW_TASK.
		assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return Robolectric.buildActivity(AlarmScreen.class, screen).setup().get();
	}

	/**
	 * Clicks every TextView, buttons included, whose text equals text, searching the whole tree
	 * depth first; the search goes on after a match, so duplicates are all clicked.
	 * SettingsInfoTest reuses it.
	 */
	static void click(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) view.performClick();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			click(((ViewGroup) view).getChildAt(i), text);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Formats the current hour and minute as the alarm screen shows its time, for example 07 : 05.
	 */
	private static String clock() {
		Calendar now = Calendar.getInstance();
		return String.format("%02d : %02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
	}

	/**
	 * An alarm's name travels as the "name" extra of the saved intent.
	 */
	private static String name(ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent().getStringExtra("name");
	}

	@Test
	public void enabledAlarmsAreScheduledAtTheirNearestDayAheadThroughAlarmService() {
		// The assertions expect the helper's alarms at midnight, so an alarm for today has already
		// passed and next rings a week away, while one also set for tomorrow fires at the coming
		// midnight.
		Alarm tomorrow = AlarmsTest.alarm("Tomorrow", true, today);
		tomorrow.setDay((today + 1) % 7, true);
		repository.insert(tomorrow);
		repository.insert(AlarmsTest.alarm("Next week", true, today));
		repository.insert(AlarmsTest.alarm("Passed", false, today));
		Alarm off = AlarmsTest.alarm("Off", true, (today + 1) % 7);
		off.enabled = false;
		repository.insert(off);

		AlarmManagerHelper.scheduleAlarms(app);
		List<ScheduledAlarm> scheduled = shadowOf(alarmManager).getScheduledAlarms();
		// Only Tomorrow and Next week are scheduled: Off is disabled, and Passed, built with
		// false, is left out.
		assertEquals(2, scheduled.size());
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		// Start of tomorrow; six more days give today's weekday one week ahead, for example Monday
		// to the next Monday.
		midnight.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals("Tomorrow", name(scheduled.get(0)));
		assertEquals(midnight.getTimeInMillis(), scheduled.get(0).triggerAtTime);
		midnight.add(Calendar.DAY_OF_MONTH, 6);
		assertEquals("Next week", name(scheduled.get(1)));
		assertEquals(midnight.getTimeInMillis(), scheduled.get(1).triggerAtTime);
		assertEquals(AlarmService.class.getName(), shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());

		AlarmManagerHelper.cancelAlarms(app);
		assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
	}

	@Test
	public void aToneAlarmRingsLoopingOnTheAlarmStreamVibratesAndKeepsTheScreen() {
		String before = clock();
		AlarmScreen screen = ring(AlarmsTest.alarm("Work", true, today));
		assertEquals("Work", text(screen, R.id.alarm_screen_name));
		// The minute may turn between the reading before ring and the screen opening, so either
		// reading is accepted.
		assertTrue(text(screen, R.id.alarm_screen_time).equals(before) || text(screen, R.id.alarm_screen_time).equals(clock()));
		assertEquals(View.GONE, screen.findViewById(R.id.videoLayout).getVisibility());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		assertEquals(AudioManager.STREAM_ALARM, shadowOf(player).getTheAudioStreamType());
		assertTrue(shadowOf(vibrator).isVibrating());
		// A vibrator pattern alternates wait and buzz times: start at once, buzz 100 ms, pause
		// 1000 ms.
		assertArrayEquals(new long[] { 0, 100, 1000 }, shadowOf(vibrator).getPattern());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Back is pressed and released, and the screen stays open rather than finishing.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aVideoAlarmPlaysItsVideoWithTheVibrationAndVideoModeSettings() {
		// Vibration setting 1 is OFF and video mode 2 is LANDSCAPE, the labels SettingsInfoTest
		// checks for those choices.
		WakeUp.setVibrate(1);
		WakeUp.setVideoMode(2);
		Alarm alarm = AlarmsTest.alarm("Video", true, today);
		// With no tone and a video path, the screen plays the video in the video view.
		alarm.alarmTone = null;
		alarm.videoPath = Uri.parse("content://test.media/clip.mp4");
		AlarmScreen screen = ring(alarm);
		ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.videoView1));
		assertEquals("content://test.media/clip.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

		// Each replay sets a new prepared listener: the video restarts every 45 s until Dismiss
		MediaPlayer.OnPreparedListener prepared = video.getOnPreparedListener();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
		assertNotSame(prepared, video.getOnPreparedListener());
		click(screen.getWindow().getDecorView(), "Dismiss");
		prepared = video.getOnPreparedListener();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
		// After Dismiss the 45 s restart no longer runs, so the listener stays the same.
		assertSame(prepared, video.getOnPreparedListener());
	}

	@Test
	public void snoozeStopsTheAlarmAndRingsItAgainTheSetMinutesLater() {
		// Snooze choice 1 means five minutes, which the trigger bounds and the toast both check.
		WakeUp.setSnoozeTime(1);
		AlarmScreen screen = ring(AlarmsTest.alarm("Work", true, today));
		long now = System.currentTimeMillis();
		click(screen.getWindow().getDecorView(), "Snooze");
		assertFalse(player.isPlaying());
		assertFalse(shadowOf(vibrator).isVibrating());
		ScheduledAlarm snooze = shadowOf(alarmManager).getNextScheduledAlarm();
		// The trigger must be five minutes after some moment between reading now and finishing the
		// click, which absorbs the time the click takes.
		assertTrue(snooze.triggerAtTime >= now + 5 * 60000 && snooze.triggerAtTime <= System.currentTimeMillis() + 5 * 60000);
		assertEquals(AlarmService.class.getName(), shadowOf(snooze.operation).getSavedIntent().getComponent().getClassName());
		assertEquals("Work", name(snooze));
		assertEquals("Snoozing for 5 Minutes", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void dismissSwitchesTheAlarmOffAndSchedulesTheRest() {
		AlarmScreen screen = ring(AlarmsTest.alarm("Work", true, today));
		// Other is stored without being scheduled, so only Dismiss rescheduling the enabled alarms
		// can put it on the alarm manager.
		repository.insert(AlarmsTest.alarm("Other", true, today));
		click(screen.getWindow().getDecorView(), "Dismiss");
		// The first stored alarm is Work, the one that rang.
		assertFalse(repository.getAlarms().get(0).enabled);
		List<ScheduledAlarm> scheduled = shadowOf(alarmManager).getScheduledAlarms();
		// Work is now off, so only Other is left scheduled.
		assertEquals(1, scheduled.size());
		assertEquals("Other", name(scheduled.get(0)));
		assertFalse(player.isPlaying());
		assertTrue(screen.isFinishing());
	}
}
