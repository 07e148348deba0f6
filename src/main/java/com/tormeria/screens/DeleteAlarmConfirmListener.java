/*
 * Carries out the delete confirmed in AlarmListFragment's dialog for one alarm id, working
 * directly on the fragment's repository, adapter and empty view.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

import com.tormeria.alarmclock.AlarmManagerHelper;

class DeleteAlarmConfirmListener implements android.content.DialogInterface.OnClickListener {
	final AlarmListFragment fragment;
	final long alarmId;

	DeleteAlarmConfirmListener(AlarmListFragment alarmlistfragment, long id) {
		fragment = alarmlistfragment;
		alarmId = id;
	}

	/**
	 * Cancel, delete, reschedule: the deleted alarm is left out of the rebuilt schedule. Then the
	 * list and its empty view are reloaded.
	 */
	public void onClick(DialogInterface dialog, int which) {
		AlarmManagerHelper.cancelAlarms(fragment.getActivity());
		fragment.alarmRepository.delete(alarmId);
		AlarmManagerHelper.scheduleAlarms(fragment.getActivity());
		// getAlarms returns null once the last alarm is gone; the adapter then shows no rows and
		// updateEmptyView brings the empty layout back.
		fragment.adapter.setAlarms(fragment.alarmRepository.getAlarms());
		fragment.adapter.notifyDataSetChanged();
		fragment.updateEmptyView();
	}

}
