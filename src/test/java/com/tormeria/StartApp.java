/*
 * Launches AlarmListActivity with a launcher intent under Robolectric and prints the tabs, the
 * empty-list message or the alarm rows, and any open dialog, without asserting anything.
 */
package com.tormeria;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeria.screens.AlarmListActivity;
import com.wakervideo.alarmclock.trial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/*
 * Starts the app as Android does, the WakeUp application and then the launcher activity brought
 * to resumed, and prints what the screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup drives the activity through create, start and resume and makes it visible.
		AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class, launch).setup().get();

		ActionBar bar = activity.getActionBar();
		StringBuilder tabs = new StringBuilder("Tabs:");
		for (int i = 0; i < bar.getTabCount(); i++) {
			boolean selected = i == bar.getSelectedNavigationIndex();
			// The selected tab is bracketed, for example "Tabs: [Alarm] Settings Info".
			tabs.append(selected ? " [" : " ").append(bar.getTabAt(i).getText()).append(selected ? "]" : "");
		}
		System.out.println(tabs);

		ViewGroup empty = (ViewGroup) activity.findViewById(R.id.alarm_empty_layout);
		if (empty.getVisibility() == View.VISIBLE) {
			// The first child of the empty layout holds its message.
			System.out.println("Alarms: " + ((TextView) empty.getChildAt(0)).getText());
		}
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// The list builds no child rows until populateItems is called, so getChildCount would be 0
		// without it.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println("Alarm: " + ((TextView) row.findViewById(R.id.alarm_item_time)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.alarm_item_name)).getText());
		}

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// At start this can be the licence dialog, which a refused check shows.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		}
	}
}
