/*
 * Edits a new or stored alarm. onCreate loads the alarm named by the "id" extra, where -1 creates
 * a fresh alarm with all seven days on and weekly repeat. It then fills the form and attaches
 * click listeners for the weekday picker, video choice and ringtone choice. Picker results return
 * through onActivityResult, which stores a tone URI or an mp4 video URI on the alarm and updates
 * the labels. Day choices live in weekdays and repeatWeekly until the save menu action copies the
 * form into the alarm through saveFormToAlarm. Saving then validates the alarm, cancels every
 * scheduled alarm, inserts or updates the row and reschedules.
 */
package com.tormeria.screens;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.wakervideo.alarmclock.trial.R;
import com.tormeria.alarmclock.Alarm;
import com.tormeria.alarmclock.AlarmManagerHelper;
import com.tormeria.alarmclock.AlarmRepository;
import com.tormeria.alarmclock.CustomSwitch;
import com.tormeria.main.WakeUp;
import com.tormeria.util.AlarmUpdater;

import net.simonvt.timepicker.TimePicker;

/*
 * Alarm Details Activity Shown when an alarm is edit/added
 * */
public class AlarmDetailsActivity extends CommonActivity
{
	/**
	 * Null until onCreate runs, so onActivityResult, the menu handler and showWeekdayDialog all
	 * depend on onCreate having set it.
	 */
	private Alarm alarm;
	private TimePicker timePicker;

	private EditText nameInput;
	private TextView videoLabel;
	private TextView ringtoneLabel;
	/**
	 * Fetched when the activity object is built, using WakeUp's static context, so the
	 * application's onCreate must already have stored that context.
	 */
	private final AlarmRepository alarmDatabase= AlarmRepository.getInstance(WakeUp.getContext());
	private LinearLayout weekdayLayout;
	private TextView okButton;

	//WeekDays Dialog
	Dialog weekdayDialog;
	/**
	 * Looked up again on each showWeekdayDialog call; all are null before the first call.
	 */
	CustomSwitch weeklySwitch, sundaySwitch, mondaySwitch, tuesdaySwitch, wednesdaySwitch, thursdaySwitch, fridaySwitch, saturdaySwitch;

	public boolean repeatWeekly;

	/**
	 * Index 0 is Sunday through 6 for Saturday, the same order used by alarm.isDay/setDay and by
	 * updateDayLabels.
	 */
	final boolean[] weekdays = new boolean[7];
	ActionBar actionBar;



	// Overriden On Activity Result Function
	// Contains Ringtone and Video Picked Helpers
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );

		// Checking for nothing pressed
		if (resultCode != RESULT_OK) return;
		// Conditions for sub cases
		switch ( requestCode )
		{
		// Code 1 carries a ringtone picker result: the picked URI becomes the alarm's tone and its
		// title fills the tone label.
		case 1:
			alarm.alarmTone=(Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);			
			ringtoneLabel.setText(RingtoneManager.getRingtone(this, alarm.alarmTone).getTitle(this));
			break;
		// Code 2 carries a picked video; its content URI is resolved to a file path so the
		// extension can be checked.
		case 2:
			// Check if videos are in mp4 format and if not then prompt.
			String pickedPath = getPathFromUri(data.getData());
			// Only paths ending in ".mp4" or ".MP4" pass. A mixed case such as ".Mp4", or a URI
			// whose path resolves to null, shows the error dialog and leaves alarm.videoPath
			// unchanged.
			if(pickedPath != null && (pickedPath.endsWith(".mp4") || pickedPath.endsWith(".MP4"))) {
				// save the video URI and show video path in video label
				alarm.videoPath=data.getData();            
				videoLabel.setText(getPathFromUri(alarm.videoPath));

			}	
			else {
				//Show Error dialog
				new AlertDialog.Builder(this).setIcon(R.drawable.about).setTitle("Error - Only Mp4 supported").setMessage("Please Select only .mp4 videos")
				.setPositiveButton("Close", new NoOpDialogListener(this))
				.create().show();
			}
			break;
		default:
			break;
		}		
	}


	// Helper function to get Path From Uri for selected video during onActivityResult	 
	private String getPathFromUri(Uri contentUri) {
		// Reads the media store DATA column for the URI and returns the first row's value, or null
		// when the query gives no cursor or no rows.
		String res = null;
		String[] proj = { MediaStore.Video.Media.DATA };
		Cursor cursor = getApplicationContext().getContentResolver().query(contentUri, proj, null, null, null);
		if(cursor != null) {
			try {
				if(cursor.moveToFirst()){
					res = cursor.getString(0);
				}
			} finally {
				// Closing in finally releases the cursor even if moveToFirst or getString throws.
				cursor.close();
			}
		}
		return res;
	}

	// Helper function to change text color for ring enabled days
	private void setDayColor(TextView tv, boolean enabled) {
		// Blue marks a day the alarm rings on and black a day it does not.
		if(enabled) {
			tv.setTextColor(Color.BLUE);
		}
		else {
			tv.setTextColor(Color.BLACK);
		}
	}	

	//Helper function to update week day labels
	final void updateDayLabels() {
		// Colours come from the weekdays array, not from the alarm, so the labels show unsaved
		// form state.
		setDayColor((TextView) findViewById(R.id.alarm_item_sunday), weekdays[0]);
		setDayColor((TextView) findViewById(R.id.alarm_item_monday), weekdays[1]);
		setDayColor((TextView) findViewById(R.id.alarm_item_tuesday), weekdays[2]);
		setDayColor((TextView) findViewById(R.id.alarm_item_wednesday), weekdays[3]);
		setDayColor((TextView) findViewById(R.id.alarm_item_thursday), weekdays[4]);
		setDayColor((TextView) findViewById(R.id.alarm_item_friday), weekdays[5]);
		setDayColor((TextView) findViewById(R.id.alarm_item_saturday), weekdays[6]);
	}
	// Helper function to save Alarm instance with form data
	final void saveFormToAlarm() {
		// Copies time, name, repeat flag and days from the form into the alarm; enabled is forced
		// true, so saving always re-enables the alarm.
		alarm.minute=timePicker.getCurrentMinute();
		alarm.hour=timePicker.getCurrentHour();
		alarm.name = nameInput.getText().toString();
		alarm.repeatWeekly = repeatWeekly;
		alarm.setDay( 0, weekdays[0] );
		alarm.setDay( 1, weekdays[1] );
		alarm.setDay( 2, weekdays[2] );
		alarm.setDay( 3, weekdays[3] );
		alarm.setDay( 4, weekdays[4] );
		alarm.setDay( 5, weekdays[5] );
		alarm.setDay( 6, weekdays[6] );
		alarm.enabled=true;
	}


	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Stays false on each validation failure, and those paths return before reaching super.
		boolean result = false;
		switch ( item.getItemId() ) {
		// For back button
		case android.R.id.home:
			finish();
			break;
			//For saving alarm data to database
		case R.id.action_save_alarm_details:
		{
			saveFormToAlarm();

			//Check if Alarm tone or alarm video is selected

			if(alarm.videoPath==null && alarm.alarmTone==null){
				// Rejects the save when the alarm has neither a video nor a tone, for example a
				// new alarm where nothing has been picked yet.
				Toast.makeText	(this, "Kindly select atleast alarm tone or alarm video", Toast.LENGTH_SHORT).show();
				return result;	
			}


			//Check weekday selection

			Boolean weekdaySelected=false;
			// dayNum runs from 1 to 7, so isDay sees indices 0 to 6; the loop stops at the first
			// day that is set.
			for ( int dayNum = 1; dayNum <= 7; ++dayNum ) {
				if ( alarm.isDay( dayNum - 1 ) ) {
					weekdaySelected=true;
					break;
				}
			}
			if(!weekdaySelected){
				Toast.makeText	(this, "Select atleast one weekday", Toast.LENGTH_SHORT).show();
				return result;	
			}

			//Save Alarm to database
			if(AlarmUpdater.isInFuture(alarm)){
				AlarmManagerHelper.cancelAlarms( this );
				// A negative id marks an alarm with no stored row yet, so it is inserted; any
				// other id is updated in place.
				if ( alarm.id < 0 ) alarmDatabase.insert( alarm );
				else alarmDatabase.update( alarm );
				AlarmManagerHelper.scheduleAlarms( this );
				setResult( RESULT_OK );
				finish();
			}else{
				Toast.makeText(this, "Time has already passed.", Toast.LENGTH_LONG).show(); 
				return result;
			}	

			break;
		}

		default:
			break;
		}
		// Home and a successful save also reach super here, after finish() has been called.
		result = super.onMenuItemSelected(featureId, item);
		return result;
	}

	// Create Menu Option Items from XML
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		// Adds the save action that onMenuItemSelected handles.
		getSupportMenuInflater().inflate(R.menu.alarm_details, menu);
		return true;
	}

	//Function to display Weekday Dialog
	public void showWeekdayDialog() {

		// A new dialog is built on every call. requestFeature must come before setContentView or
		// the window throws.
		weekdayDialog = new Dialog(this);
		weekdayDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		weekdayDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		weekdayDialog.setContentView(R.layout.weekday_picker);
		weekdayDialog.show();
		// Views are looked up in the dialog's own layout after show(), not in the activity's
		// layout.
		weeklySwitch = (CustomSwitch)  weekdayDialog.findViewById(R.id.alarm_details_repeat_weekly);
		sundaySwitch = (CustomSwitch)  weekdayDialog.findViewById(R.id.alarm_details_repeat_sunday);
		mondaySwitch = (CustomSwitch)  weekdayDialog.findViewById(R.id.alarm_details_repeat_monday);
		tuesdaySwitch  = (CustomSwitch)  weekdayDialog.findViewById(R.id.alarm_details_repeat_tuesday);
		wednesdaySwitch= (CustomSwitch)  weekdayDialog.findViewById(R.id.alarm_details_repeat_wednesday);
		thursdaySwitch = (CustomSwitch)  weekdayDialog.findViewById(R.id.alarm_details_repeat_thursday);
		fridaySwitch =(CustomSwitch)   weekdayDialog.findViewById(R.id.alarm_details_repeat_friday);
		saturdaySwitch = (CustomSwitch)  weekdayDialog.findViewById(R.id.alarm_details_repeat_saturday);
		okButton= (TextView)  weekdayDialog.findViewById(R.id.ok);	

		// The switches start from the alarm's stored repeat flag and days, not from the weekdays
		// array.
		weeklySwitch.setChecked(alarm.repeatWeekly);
		sundaySwitch.setChecked(alarm.isDay(0));
		mondaySwitch.setChecked(alarm.isDay(1));
		tuesdaySwitch.setChecked(alarm.isDay(2));
		wednesdaySwitch.setChecked(alarm.isDay(3));
		thursdaySwitch.setChecked(alarm.isDay(4));
		fridaySwitch.setChecked(alarm.isDay(5));
		saturdaySwitch.setChecked(alarm.isDay(6));		

		// AlarmSaveClickListener receives this activity to handle the OK button.
		okButton.setOnClickListener(new AlarmSaveClickListener(this));
	}

	// Overriden OnCreate Function(called while  alarm is created/edited)
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_details );

		actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(0,ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setDisplayHomeAsUpEnabled( true );
		actionBar.setDisplayShowHomeEnabled( true );
		actionBar.setHomeButtonEnabled( true );
		timePicker = (TimePicker) findViewById( R.id.alarm_details_time_picker );

		nameInput = (EditText) findViewById( R.id.alarm_details_name );

		weekdayLayout= (LinearLayout) findViewById(R.id.alarm_weekday);

		videoLabel= (TextView) findViewById(R.id.alarm_label_video_selection);

		ringtoneLabel= (TextView) findViewById(R.id.alarm_label_tone_selection);

		// getExtras() must be non-null here; -1 is the value that requests a new alarm.
		long id = getIntent().getExtras().getLong("id");

		// Creating New Alarm
		if ( id == -1 ) {
			// New alarm: every day is set on both the alarm and the form array, the time picker
			// keeps its default, and no tone or video is chosen yet.
			alarm = new Alarm();
			alarm.repeatWeekly = true;
			for ( int i = 0; i <= 6; i++ ) {
				alarm.setDay( i, true );
				weekdays[i] = true;
			}
			repeatWeekly = true;
			alarm.repeatWeekly = true;
			updateDayLabels();
		}
		// Updating existing Alarm
		else {
			// Existing alarm: the picker, name, day colours, repeatWeekly and weekdays are all
			// seeded from the stored row.
			alarm = alarmDatabase.getAlarm( id );

			timePicker.setCurrentMinute( alarm.minute );
			timePicker.setCurrentHour( alarm.hour );

			nameInput.setText( alarm.name );

			setDayColor((TextView) findViewById(R.id.alarm_item_sunday), alarm.isDay(0));
			setDayColor((TextView) findViewById(R.id.alarm_item_monday), alarm.isDay(1));
			setDayColor((TextView) findViewById(R.id.alarm_item_tuesday), alarm.isDay(2));
			setDayColor((TextView) findViewById(R.id.alarm_item_wednesday), alarm.isDay(3));
			setDayColor((TextView) findViewById(R.id.alarm_item_thursday), alarm.isDay(4));
			setDayColor((TextView) findViewById(R.id.alarm_item_friday), alarm.isDay(5));
			setDayColor((TextView) findViewById(R.id.alarm_item_saturday), alarm.isDay(6)); 

			repeatWeekly = alarm.repeatWeekly;

			weekdays[0] = alarm.isDay(0);
			weekdays[1] = alarm.isDay(1);
			weekdays[2] = alarm.isDay(2);
			weekdays[3] = alarm.isDay(3);
			weekdays[4] = alarm.isDay(4);
			weekdays[5] = alarm.isDay(5);
			weekdays[6] = alarm.isDay(6);
			// The video label is filled only when the stored alarm has a video; the tone label is
			// not filled on this path.
			if (alarm.videoPath != null) videoLabel.setText(getPathFromUri(alarm.videoPath));
		}
		// Listeners are attached on both paths, after alarm is set, because the handlers they
		// trigger read it.
		weekdayLayout.setOnClickListener(new AlarmDetailsClickListener(this));
		LinearLayout videoButton = (LinearLayout) findViewById(R.id.alarm_video_container);
		videoButton.setOnClickListener(new VideoPickClickListener(this));		
		LinearLayout toneButton = (LinearLayout) findViewById(R.id.alarm_tone_container);
		toneButton.setOnClickListener(new RingtonePickClickListener(this));
	}	


}
