/*
 * Checks AlarmListActivity's startup under Robolectric: the three tabs and the pager, tab and page
 * moves and their survival across recreation, the screen-view hits logged for each screen, and the
 * licence dialog's buttons and key handling. JUnit makes a new instance for each test method, so
 * each test gets its own activity, already resumed by the field initialisers.
 */
package com.tormeria.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.tormeria.main.TrackerId;
import com.tormeria.main.WakeUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {
	private final ActivityController<AlarmListActivity> controller = Robolectric.buildActivity(AlarmListActivity.class).setup();
	private final AlarmListActivity activity = controller.get();

	@Test
	public void startShowsAlarmSettingsAndInfoTabsOnTheAlarmList() {
		assertSame(activity.getApplication(), WakeUp.getInstance());
		ActionBar bar = activity.getActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Alarm", bar.getTabAt(0).getText());
		assertEquals("Settings", bar.getTabAt(1).getText());
		assertEquals("Info", bar.getTabAt(2).getText());
		assertEquals(0, bar.getSelectedNavigationIndex());
		// instantiateItem returns the fragment for page 0, which shows the first page is the alarm
		// list.
		assertTrue(activity.pager.getAdapter().instantiateItem(activity.pager, 0) instanceof AlarmListFragment);
		assertEquals(0, activity.pager.getCurrentItem());
	}

	@Test
	public void tabsAndPagerMoveTogetherAndTheTabSurvivesRecreation() {
		// Selecting a tab moves the pager and moving the pager selects the tab, so both directions
		// are checked.
		activity.getActionBar().getTabAt(1).select();
		assertEquals(1, activity.pager.getCurrentItem());
		activity.pager.setCurrentItem(2);
		assertEquals(2, activity.getActionBar().getSelectedNavigationIndex());

		// recreate saves state, destroys the activity and builds a new one, so the checks below go
		// through controller.get() to reach the new instance.
		controller.recreate();
		assertEquals(2, controller.get().getActionBar().getSelectedNavigationIndex());
		assertEquals(2, controller.get().pager.getCurrentItem());
	}

	@Test
	public void eachScreenSendsAScreenViewThroughOneTrackerAnId() {
		WakeUp app = (WakeUp) activity.getApplication();
		// Asking twice for one tracker id returns the same tracker, and each id has its own.
		assertSame(app.getTracker(TrackerId.APP_TRACKER), app.getTracker(TrackerId.APP_TRACKER));
		assertNotSame(app.getTracker(TrackerId.APP_TRACKER), app.getTracker(TrackerId.GLOBAL_TRACKER));

		Robolectric.buildActivity(AlarmDetailsActivity.class, new Intent().putExtra("id", -1L)).setup();
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			// Only screen-view hits with the expected tracker id count; other Analytics log lines
			// are skipped.
			if (item.msg.contains("&t=screenview") && item.msg.contains("&tid=UA-XXXXXXXX-X")) hits.add(item.msg);
		}
		// The first hit comes from the list activity at setup and the last from the details
		// activity opened above.
		assertTrue(hits.get(0).contains("&cd=AlarmListActivity"));
		assertTrue(hits.get(hits.size() - 1).contains("&cd=AlarmDetailsActivity"));
	}

	@Test
	public void theRefusedLicenceShowsItsDialogAgainOnReCheckAndBuyOpensTheStore() {
		// The check refuses at start, so the licence dialog is already up and the activity is
		// neither licensed nor still checking.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.licensed);
		assertFalse(activity.checkingLicense);

		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The button's handling is posted to the main looper, so idle runs it before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// The neutral button checks again, and the refusal brings the dialog back.
		assertTrue(dialog.isShowing());
		assertFalse(activity.licensed);

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button starts a view intent for the app's store listing.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.wakervideo.alarmclock", store.getDataString());
	}

	@Test
	public void exitOrAnyKeyInTheLicenceDialogClosesTheApp() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		AlarmListActivity other = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		// A second activity shows the dialog again, and any key, here volume up, finishes it.
		ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(other.isFinishing());
	}
}
