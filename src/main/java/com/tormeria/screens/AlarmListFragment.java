/*
 * Shows the alarm list in a ListView and keeps it in step with AlarmRepository. onResume rebuilds
 * the repository reference, the adapter and the empty-state view on each resume. Adding and
 * editing go to AlarmDetailsActivity for a result, and onActivityResult reloads the adapter only
 * on RESULT_OK. Enabling or disabling an alarm cancels scheduled alarms, saves the change, then
 * schedules again.
 */
package com.tormeria.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.tormeria.alarmclock.Alarm;
import com.tormeria.alarmclock.AlarmListAdapter;
import com.tormeria.alarmclock.AlarmManagerHelper;
import com.tormeria.alarmclock.AlarmRepository;
import com.tormeria.main.WakeUp;
import com.tormeria.util.AlarmUpdater;
import com.wakervideo.alarmclock.trial.R;

public class AlarmListFragment extends BaseFragment{
	AlarmListAdapter adapter;
	private Alarm alarm;
	private LinearLayout emptyLayout ;
	AlarmRepository alarmRepository;

	/**
	 * Shows the empty layout only when the repository returns null; any non-null list, even an
	 * empty one, hides it. Needs onResume to have set alarmRepository and emptyLayout first.
	 */
	final void updateEmptyView(){
		if (alarmRepository.getAlarms() == null) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.list_activity_fragment, null);
		setHasOptionsMenu(true);
		return view;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			adapter.setAlarms(alarmRepository.getAlarms());
			adapter.notifyDataSetChanged();
		}
		updateEmptyView();
	}

	/**
	 * The add-alarm menu item passes -1 here; request code 0 brings the result back to
	 * onActivityResult.
	 */
	public void openAlarmDetails(long id) {
		Intent intent = new Intent(getActivity(), AlarmDetailsActivity.class);
		intent.putExtra("id", id);
		startActivityForResult(intent, 0);
	}

	public void setAlarmEnabled(long alarmId, boolean enabled) {
			// The update is saved between cancelAlarms and scheduleAlarms, so the new scheduling
			// pass runs after the changed enabled flag is stored.
			AlarmManagerHelper.cancelAlarms(getActivity());
			alarm = alarmRepository.getAlarm(alarmId);
			alarm.enabled = enabled;
			alarmRepository.update(alarm);
			AlarmManagerHelper.scheduleAlarms(getActivity());
			if (enabled) {
				AlarmUpdater.update(alarm);
			}
	}

	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.alarm_list, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.action_add_new_alarm:
				openAlarmDetails(-1);
				break;
			default:
				break;
		}
		// Both handled items still fall through to the superclass call, and its result is what
		// gets returned.
		return super.onOptionsItemSelected(item);
	}

	public void confirmDelete(long id) {
		// The positive button hands this fragment and the id to DeleteAlarmConfirmListener; Cancel
		// has no listener, so it only closes the dialog.
		new AlertDialog.Builder(getActivity()).setMessage("Are you sure you want to delete ?").setTitle("Delete Alarm").setCancelable(true).setNegativeButton("Cancel", null).setPositiveButton("Ok", new DeleteAlarmConfirmListener(
				this, id)).show();
	}

	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// Keeps this fragment instance across configuration changes instead of recreating it.
		setRetainInstance(true);
	}

	public void onResume() {
		super.onResume();


		// Repository, empty view and adapter are rebuilt on every resume, so the list shows
		// changes made while the fragment was paused.
		alarmRepository = AlarmRepository.getInstance(WakeUp.getContext());
		emptyLayout = (LinearLayout)getView().findViewById(R.id.alarm_empty_layout);

		adapter = new AlarmListAdapter(getActivity(), alarmRepository.getAlarms());
		((ListView) getView().findViewById(android.R.id.list)).setAdapter(adapter);

		updateEmptyView();
	}

}
