/*
 * Feeds the alarm list view from a list of Alarm objects, building or reusing one row view per
 * position and wiring its tap, long press and switch to the owning AlarmListActivity. The list is
 * swapped with setAlarms, and the caller must then call notifyDataSetChanged. A null list counts
 * as empty, which matches AlarmRepository.getAlarms returning null when there are no rows.
 */
package com.tormeria.alarmclock;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormeria.screens.AlarmListActivity;
import com.wakervideo.alarmclock.trial.R;

import java.util.List;

/*
 * One row for each alarm: time, name, days and an on/off switch
 * A tap opens the alarm, a long press asks to delete it
 */
public class AlarmListAdapter extends BaseAdapter {
	// Index 0 is Sunday through 6 Saturday, as in Alarm.isDay
	private static final int[] dayLabels = { R.id.alarm_item_sunday, R.id.alarm_item_monday, R.id.alarm_item_tuesday,
			R.id.alarm_item_wednesday, R.id.alarm_item_thursday, R.id.alarm_item_friday, R.id.alarm_item_saturday };

	private final AlarmListActivity activity;
	private List<Alarm> alarms;

	public AlarmListAdapter(Context context, List<Alarm> alarms) {
		// The context must be an AlarmListActivity, since the row callbacks go to it; any other
		// context throws ClassCastException here.
		activity = (AlarmListActivity) context;
		this.alarms = alarms;
	}

	public void setAlarms(List<Alarm> alarms) {
		this.alarms = alarms;
	}

	@Override
	public int getCount() {
		return alarms == null ? 0 : alarms.size();
	}

	@Override
	public Object getItem(int position) {
		return alarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return alarms.get(position).id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is, so every field and listener below is set again each
		// time, or the row would keep the values and callbacks of the alarm it showed before.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.alarm_list_item, parent, false);
		}
		final Alarm alarm = alarms.get(position);
		((TextView) view.findViewById(R.id.alarm_item_time)).setText(String.format("%02d : %02d", alarm.hour, alarm.minute));
		((TextView) view.findViewById(R.id.alarm_item_name)).setText(alarm.name);
		for (int day = 0; day <= 6; day++) {
			// Set days blue, as AlarmDetailsActivity colours them
			((TextView) view.findViewById(dayLabels[day])).setTextColor(alarm.isDay(day) ? Color.BLUE : Color.BLACK);
		}
		final CustomSwitch toggle = (CustomSwitch) view.findViewById(R.id.alarm_item_toggle);
		toggle.setChecked(alarm.enabled);
		toggle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The switch has already flipped when its click listener runs, so isChecked gives
				// the new state.
				activity.setAlarmEnabled(alarm.id, toggle.isChecked());
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.refreshAlarm(alarm.id);
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				activity.removeAlarm(alarm.id);
				// Returning true consumes the long press, so no tap follows it.
				return true;
			}
		});
		return view;
	}
}
