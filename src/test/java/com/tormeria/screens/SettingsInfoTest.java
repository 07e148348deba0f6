/*
 * Opens AlarmListActivity on one tab of its action bar and drives the settings and info pages
 * through their rows, dialogs and seek bar. page must run first, since text, choose and the checks
 * all use the activity it builds. Each choice is checked twice: in WakeUp's stored setting and in
 * the label its row shows. Dialogs are found as ShadowAlertDialog's latest one, so each step acts
 * on the dialog the previous click opened.
 */
package com.tormeria.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormeria.main.WakeUp;
import com.wakervideo.alarmclock.trial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsInfoTest {
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.wakervideo.alarmclock";
	private AlarmListActivity activity;

	/**
	 * Tab 1 holds the settings rows and tab 2 the info rows, as the rows each test clicks show.
	 */
	private AlarmListActivity page(int tab) {
		activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		activity.getActionBar().getTabAt(tab).select();
		return activity;
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		latestDialog().getButton(button).performClick();
		// Idling the main looper runs whatever the click posted, such as closing the dialog,
		// before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Opens the row's dialog, checks its stored choice and picks another
	private void choose(int row, int stored, int choice) {
		activity.findViewById(row).performClick();
		assertEquals(stored, latestDialog().getListView().getCheckedItemPosition());
		shadowOf(latestDialog()).clickOnItem(choice);
		// Picking an item closes the dialog at once, with no confirm button.
		assertFalse(latestDialog().isShowing());
	}

	@Test
	public void eachOptionRowStoresItsChoiceAndShowsItsLabel() {
		// Set before the page is built, since the page reads it on setup; mode 1 shows PORTRAIT.
		WakeUp.setVideoMode(1);
		page(1);
		// With no stored snooze choice, index 0 is checked and shows 2 Min.
		assertEquals("2 Min", text(R.id.snoozeTime));
		assertEquals("PORTRAIT", text(R.id.videoMode));

		// Index 2 of the snooze list is ten minutes, stored as 10 and shown as 10 Min.
		choose(R.id.snooze_time, 0, 2);
		assertEquals(10, WakeUp.getSnoozeMinutes());
		assertEquals("10 Min", text(R.id.snoozeTime));

		choose(R.id.vibration_mode, 0, 1);
		assertEquals(1, WakeUp.getVibrate());
		assertEquals("OFF", text(R.id.vibrationMode));

		choose(R.id.video_mode, 1, 2);
		assertEquals(2, WakeUp.getVideoMode());
		assertEquals("LANDSCAPE", text(R.id.videoMode));
	}

	@Test
	public void theVolumeLabelFollowsTheDragAndTheVolumeIsStoredOnRelease() {
		SeekBar bar = (SeekBar) page(1).findViewById(R.id.sbBar);
		assertEquals("100", text(R.id.volumeText));
		// setProgress updates the label at once, but the volume stays 100 until tracking stops;
		// the test calls onStopTrackingTouch itself because setProgress delivers no touch
		// callbacks.
		bar.setProgress(40);
		assertEquals("40", text(R.id.volumeText));
		assertEquals(100, WakeUp.getAlarmVolume());
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(40, WakeUp.getAlarmVolume());
	}

	@Test
	public void aboutShowsTheAboutTextUntilItsButton() {
		page(2).findViewById(R.id.about_us).performClick();
		assertEquals(activity.getString(R.string.alarm_about_application), shadowOf(latestDialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(latestDialog().isShowing());
	}

	@Test
	public void rateOpensTheStorePage() {
		page(2).findViewById(R.id.rate_us).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
	}

	@Test
	public void shareOffersTheMailAndAnEntryForEachOtherTextSharer() {
		ResolveInfo sharer = new ResolveInfo();
		sharer.activityInfo = new ActivityInfo();
		sharer.activityInfo.packageName = "org.example.chat";
		sharer.activityInfo.name = "org.example.chat.Share";
		// Registers one other app that answers a text/plain ACTION_SEND, so the chooser should
		// list exactly one extra entry.
		shadowOf(WakeUp.getContext().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);

		page(2).findViewById(R.id.share_with_friends).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser's main intent is the mail with its subject; other sharers come as labelled
		// initial intents whose text ends with the store link.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Try Video Alarm Clock", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Parcelable[] extras = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, extras.length);
		LabeledIntent entry = (LabeledIntent) extras[0];
		assertEquals("org.example.chat.Share", entry.getComponent().getClassName());
		assertTrue(entry.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
	}

	@Test
	public void goPremiumOpensItsDialogWhoseTryItOpensTheStore() {
		RingingTest.click(page(2).getWindow().getDecorView(), "Go Premium");
		assertEquals("Go Premium", shadowOf(latestDialog()).getTitle());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(latestDialog().isShowing());
		// The negative button closes the dialog without starting any activity.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		RingingTest.click(activity.getWindow().getDecorView(), "Go Premium");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
