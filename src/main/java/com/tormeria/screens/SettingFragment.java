/*
 * Settings tab for snooze time, vibration, video orientation mode and alarm volume, all read from
 * and written to WakeUp. onResume fills each label and attaches row click handlers. A row click
 * opens a single-choice dialog through showOptionDialog; that dialog's listener saves the chosen
 * index, updates the label and dismisses the dialog held in the dialog field. The volume bar
 * updates its text while dragging but saves only when the touch ends.
 */
package com.tormeria.screens;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.tormeria.main.WakeUp;
import com.wakervideo.alarmclock.trial.R;

public class SettingFragment extends SherlockFragment implements SeekBar.OnSeekBarChangeListener {
	LinearLayout snoozeTimeLayout, vibrationModeLayout, videoModeLayout;
	TextView snoozeTimeText, vibrationModeText, videoModeText, volumeText;

	/**
	 * Holds the most recent option dialog; the choice listeners dismiss it through this field, so
	 * it must be the dialog they were created for.
	 */
	AlertDialog dialog;
	SeekBar volumeSeekBar;
	/**
	 * Seek bar range is 0 to 100, and the same value is the log base in onStopTrackingTouch.
	 */
	int maxVolume = 100;
	float logVolume;
	/**
	 * Replaced in onResume() by {0, 1, 2}, the option codes that showOptionDialog switches on.
	 */
	int[] modeValues = new int[3];

	/**
	 * optionType 0 is snooze, 1 vibration, 2 video mode; any other value shows nothing. The
	 * checked row is the index from WakeUp, e.g. a stored snooze index of 1 checks 5 Min.
	 */
	void showOptionDialog(int optionType) {
		String[] items;
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		switch (optionType) {
			case 0:
				//Snooze Time
				items = new String[] { "2 Min", "5 Min", "10 Min" };
				builder.setTitle("Select Snooze Time");
				builder.setSingleChoiceItems(items, WakeUp.getSnoozeTime(), new SnoozeTimeDialogListener(this, items));
				dialog = builder.create();
				dialog.show();
				break;
			case 1:
				//Vibration Mode
				items = new String[] { "ON", "OFF" };
				builder.setTitle("Select Vibration");
				builder.setSingleChoiceItems(items, WakeUp.getVibrate(), new VibrationModeDialogListener(this, items));
				dialog = builder.create();
				dialog.show();
				break;
			case 2:
				//Video Mode
				items = new String[] { "AUTO", "PORTRAIT", "LANDSCAPE" };
				builder.setTitle("Select Video Mode");
				builder.setSingleChoiceItems(items, WakeUp.getVideoMode(), new VideoModeDialogListener(this, items));
				dialog = builder.create();
				dialog.show();
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_fragment, null);
		setHasOptionsMenu(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		modeValues = new int[] { 0, 1, 2 };

		snoozeTimeLayout = (LinearLayout) getView().findViewById(R.id.snooze_time);
		vibrationModeLayout = (LinearLayout) getView().findViewById(R.id.vibration_mode);
		videoModeLayout = (LinearLayout) getView().findViewById(R.id.video_mode);
		snoozeTimeText = (TextView) getView().findViewById(R.id.snoozeTime);
		// The label here is built from getSnoozeMinutes, while the dialog listener writes
		// items[which], such as 5 Min, so both forms end in Min.
		snoozeTimeText.setText(WakeUp.getSnoozeMinutes() + " Min");

		vibrationModeText = (TextView) getView().findViewById(R.id.vibrationMode);
		vibrationModeText.setText(WakeUp.getVibrateLabel());

		videoModeText = (TextView) getView().findViewById(R.id.videoMode);
		videoModeText.setText(WakeUp.getVideoModeLabel());

		volumeSeekBar = (SeekBar) getView().findViewById(R.id.sbBar);
		volumeSeekBar.setMax(maxVolume);
		// Progress is set before the listener is attached, so this initial value does not pass
		// through onProgressChanged.
		volumeSeekBar.setProgress(WakeUp.getAlarmVolume());
		volumeSeekBar.setOnSeekBarChangeListener(this);
		volumeText = (TextView) getView().findViewById(R.id.volumeText);
		volumeText.setText("" + WakeUp.getAlarmVolume());

		snoozeTimeLayout.setOnClickListener(new SettingSnoozeTimeClickListener(this));
		vibrationModeLayout.setOnClickListener(new SettingVibrationModeClickListener(this));
		videoModeLayout.setOnClickListener(new SettingVideoModeClickListener(this));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Fires for drags and for programmatic changes alike; only the label changes here, and
		// storage waits for onStopTrackingTouch.
		volumeText.setText("" + progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// logVolume is log(100 - p) / log(100): p = 0 gives 1, p = 90 gives log 10 / log 100 =
		// 0.5, and p = 100 gives log 0, negative infinity. Only the raw progress is stored.
		logVolume = (float) (Math.log(maxVolume - seekBar.getProgress()) / Math.log(maxVolume));
		WakeUp.setAlarmVolume(seekBar.getProgress());
	}
}
