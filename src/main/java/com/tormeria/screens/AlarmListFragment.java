package com.tormeria.screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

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
	 * The empty view shows only when getAlarms returns null; an empty list still hides it.
	 */
	final void updateEmptyView(){
		if (alarmRepository.getAlarms() == null) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	public View a(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.list_activity_fragment, null);
		c(true);
		return view;
	}

	public void a(int i, int j, Intent intent) {
		super.a(i, j, intent);

		// -1 is Activity.RESULT_OK, and only then is the list reloaded. The empty view is
		// rechecked after every result.
		if (j == -1) {
			adapter.setAlarms(alarmRepository.getAlarms());
			adapter.notifyDataSetChanged();
		}
		updateEmptyView();
	}

	/**
	 * The add menu item passes -1 as the id. Request code 0 goes with the launch.
	 */
	public void openAlarmDetails(long i) {
		Intent intent = new Intent(b(), AlarmDetailsActivity.class);
		intent.putExtra("id", i);
		a(intent, 0);
	}

	/**
	 * Cancels all scheduled alarms, saves the change, then schedules them again, so scheduling
	 * uses the new enabled state. AlarmUpdater runs only when enabling.
	 */
	public void setAlarmEnabled(long alarmId, boolean enabled) {
			AlarmManagerHelper.cancelAlarms(b());
			alarm = alarmRepository.getAlarm(alarmId);
			alarm.enabled = enabled;
			alarmRepository.update(alarm);
			AlarmManagerHelper.scheduleAlarms(b());
			if (enabled) {
				AlarmUpdater.update(alarm);
			}
	}

	public final void a(com.actionbarsherlock.a.f menu, com.actionbarsherlock.a.g inflater) {
		inflater.a(R.menu.alarm_list, menu);
		super.a(menu, inflater);
	}

	public boolean a(com.actionbarsherlock.a.j item) {
		switch (item.c()) {
			case android.R.id.home:
				b().finish();
				break;
			case R.id.action_add_new_alarm:
				openAlarmDetails(-1);
				break;
			default:
				break;
		}
		return super.a(item);
	}

	public void confirmDelete(long l) {
		// Cancel has a null listener, so it only closes the dialog. Ok hands the id to
		// DeleteAlarmConfirmListener.
		new AlertDialog.Builder(b()).setMessage("Are you sure you want to delete ?").setTitle("Delete Alarm").setCancelable(true).setNegativeButton("Cancel", null).setPositiveButton("Ok", new DeleteAlarmConfirmListener(
				this, l)).show();
	}

	public final void c(Bundle bundle) {
		super.c(bundle);
		b(true);
	}

	public void i() {
		super.i();


		// Set here first, because the adapter and updateEmptyView both read it and would fail if
		// it were still null.
		alarmRepository = AlarmRepository.getInstance(WakeUp.getContext());
		emptyLayout = (LinearLayout)h().findViewById(R.id.alarm_empty_layout);

		adapter = new AlarmListAdapter(b(), alarmRepository.getAlarms());
		((ListView) h().findViewById(android.R.id.list)).setAdapter(adapter);

		updateEmptyView();
	}

}
