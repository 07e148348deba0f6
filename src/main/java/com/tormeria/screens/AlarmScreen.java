/*
 * Full-screen activity shown when an alarm fires, started with the alarm's id, name, hour, minute,
 * tone and video as extras. onCreate reads those extras, applies the stored vibrate and
 * orientation settings, and shows the video or hides the video area. A video is restarted every 45
 * seconds, and a tone loops on the alarm stream. onResume sets window flags that show the screen
 * over the lock screen and takes a full wake lock, which onPause releases. Dismiss disables the
 * stored alarm and reschedules the rest. Snooze schedules an AlarmService intent carrying the same
 * extras after the configured number of minutes. Both dismiss and onDestroy run stopAlarm.
 */
package com.tormeria.screens;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.wakervideo.alarmclock.trial.R;
import com.tormeria.alarmclock.Alarm;
import com.tormeria.alarmclock.AlarmManagerHelper;
import com.tormeria.alarmclock.AlarmRepository;
import com.tormeria.alarmclock.AlarmService;
import com.tormeria.main.WakeUp;
import com.tormeria.services.MyService;
import com.tormeria.util.MediaUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/*
 * This is the screen which is shown on the time of alarm
 * */ 
public class AlarmScreen extends CommonActivity{
	/**
	 * The simple class name, used as both the wake-lock tag and the log tag.
	 */
	public final String tag = this.getClass().getSimpleName();

	private long alarmId;
	private int hour;
	private int minute;
	private String alarmName;
	private String alarmTone;
	private String videoPath;
	private MediaPlayer player;
	private final Handler handler=new Handler();
	private Vibrator vibrator;
	/**
	 * Waits 0 ms, vibrates for 100 ms, then pauses 1000 ms; because applySettings passes repeat
	 * index 0, the whole pattern repeats until cancel().
	 */
	private final long[] vibratePattern={0,100,1000};
	PowerManager.WakeLock wakeLock;
	/**
	 * Rebuilds the extras read by loadIntentExtras into an AlarmService intent. The request code
	 * is alarmId cast to int, and FLAG_UPDATE_CURRENT replaces the extras of any existing pending
	 * intent for that code.
	 */
	private PendingIntent createAlarmIntent(Context context)
	{
		Intent i = new Intent( this, AlarmService.class );
		i.putExtra("id", alarmId);
		i.putExtra("name", alarmName);
		i.putExtra("timeHour", hour);
		i.putExtra("timeMinute", minute);
		i.putExtra("alarmTone", alarmTone);
		i.putExtra("video", videoPath);
		return PendingIntent.getService( context, ( ((int) alarmId) ), i , PendingIntent.FLAG_UPDATE_CURRENT );
	}

	// Helper function to schedule the pending intent at a specific time
	@SuppressLint("NewApi") public static void scheduleAlarm( Context context, long atTimeInMillis, PendingIntent operation ) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService( ALARM_SERVICE );
		// On API 19 and later, set() may be deferred or batched, so setExact keeps the exact time;
		// older versions fire set() exactly anyway.
		if ( Build.VERSION.SDK_INT >= 19 ) alarmManager.setExact( AlarmManager.RTC_WAKEUP, atTimeInMillis, operation );
		else                               alarmManager.set(      AlarmManager.RTC_WAKEUP, atTimeInMillis, operation );
	}
	// Helper function for playing video full screen on loop
	void playVideo(VideoView video_scr){
		video_scr.setVideoURI(Uri.parse(videoPath));
		video_scr.setMediaController(new MediaController(this));
		video_scr.setMediaController(null);
		video_scr.requestFocus();			
		video_scr.seekTo(0);
		video_scr.start();
		// The prepared listener is attached after start() and receives this activity.
		video_scr.setOnPreparedListener(new LoopingPreparedListener(this));

	}

	// Handling all intent extras
	private void loadIntentExtras()
	{
		// Missing extras become id 0, hour and minute 0, and null strings.
		alarmId=getIntent().getLongExtra("id",0);
		alarmName=getIntent().getStringExtra("name");
		hour=getIntent().getIntExtra("timeHour", 0);
		minute=getIntent().getIntExtra("timeMinute", 0);
		alarmTone=getIntent().getStringExtra("alarmTone");
		videoPath=getIntent().getStringExtra("video");
	}

	// Applying Options from the stored options set in Options Fragment
	private void applySettings()
	{

		//Vibrator
		int vibrate = WakeUp.getVibrate();

		// A stored value of 0 means vibrate on, matching the "ON" label WakeUp gives to 0.
		if(vibrate==0)
			vibrator.vibrate(vibratePattern, 0);

		//Video Mode
		int videoMode = WakeUp.getVideoMode();

		//Depending on video mode select user the orientation of the screen
		if(videoMode==1){
			// Mode 1 locks portrait and 2 locks landscape; 0 leaves the orientation free.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);			
		}else if(videoMode==2){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);			
		}
	}

	// Helper function for stopping all processes
	private void stopAlarm() {
		// The looping video runnable is cleared by removeCallbacksAndMessages(null) on the shared
		// handler.
		stopService( new Intent( this, MyService.class ) );
		player.stop();
		vibrator.cancel();
		handler.removeCallbacksAndMessages(null);
	}

	// Overriden OnCreate Function
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_screen);
		// Must be fetched before applySettings, which starts vibration on it.
		vibrator = (Vibrator) getSystemService( VIBRATOR_SERVICE );


		loadIntentExtras();

		applySettings();

		TextView title = (TextView) findViewById(R.id.alarm_screen_name);
		title.setText(alarmName);

		TextView time = (TextView) findViewById(R.id.alarm_screen_time);
		// Shows the current clock time, not the alarm's hour and minute; 7:05 appears as "07 :
		// 05".
		time.setText(String.format("%02d : %02d",Calendar.getInstance().get(Calendar.HOUR_OF_DAY),Calendar.getInstance().get(Calendar.MINUTE)));

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.alarm_screen_layout);
		final VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		RelativeLayout video_layout = (RelativeLayout) findViewById(R.id.videoLayout);

		if(MediaUtils.isVideo(videoPath))
		{

			//Play Video and loop them after 45 seconds
			playVideo(videoView);
			// The runnable reposts itself, so the video restarts from the start every 45000 ms,
			// whatever its length, until stopAlarm removes it.

			final Runnable r = new Runnable() {
				public void run() {

					playVideo(videoView);

					// Reposting keeps the video restarting every 45000 ms until stopAlarm clears
					// the handler.
					handler.postDelayed(this, 45000);
				}
			};
			handler.postDelayed(r, 45000);		       


		} else {

			video_layout.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			layout.setBackgroundResource(R.drawable.bg_button);			        	
		}
		// The player is created even when there is no tone, so stopAlarm and onDestroy can always
		// call stop and release on it.
		player=new MediaPlayer();
		try {	        	

			// A null or empty tone string means the alarm plays no sound.
			if(alarmTone!=null && !alarmTone.equals("")){
				Uri alarmTone1=Uri.parse(alarmTone);
				if(alarmTone1!=null){
					player.setDataSource(this, alarmTone1);
					player.setAudioStreamType(AudioManager.STREAM_ALARM);	     		     
					player.setLooping(true);
					player.prepare();
					player.start();	        		
				}
			}
		} catch (Exception e) {                
			// Any failure while setting up the tone is only printed, and the alarm carries on
			// without sound.
			e.printStackTrace();
		}

		//Run Window flags release runnable after 10 minutes
		WindowFlagsReleaseRunnable windowFlagsReleaseRunnable= new WindowFlagsReleaseRunnable(this);
		// After 600000 ms, which is 10 minutes, the release runnable runs. It is posted on a
		// separate Handler, so stopAlarm does not remove it.
		new Handler().postDelayed(windowFlagsReleaseRunnable, 600000);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		stopAlarm();
		player.release();
	}        

	//OnDismissClick Handler to hide the screen and stop all actions
	public void onDismissClick(View v){
		AlarmRepository alarmRepository = AlarmRepository.getInstance(WakeUp.getContext());
		AlarmManagerHelper.cancelAlarms( this );
		Alarm alarm = alarmRepository.getAlarm( alarmId);
		// The fired alarm is stored as disabled. Cancelling all alarms before the update and
		// scheduling them again after it keeps the system schedule in step.
		alarm.enabled=false;
		alarmRepository.update( alarm );
		AlarmManagerHelper.scheduleAlarms( this );
		stopAlarm();
		this.finish();

	}

	// The back key is ignored while the alarm screen is shown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning false without calling super skips the default handling of the back key.
			return false;
		default:
			break;
		}		
		return super.onKeyDown(keyCode, event);
	}        

	// Handling screen wake if user locks out of the screen during alarm	
	@Override 
	protected void onPause() { 
		super.onPause();
		// Releasing on pause keeps the wake lock only while the screen is in front.
		if (null != wakeLock && wakeLock.isHeld()) { 
			wakeLock.release(); 
		} 
	}        
	@Override 
	protected void onResume() { 
		super.onResume(); 
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);              
		Context context = getApplicationContext();
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (null == wakeLock) { 
			// The lock is created once and reused; ACQUIRE_CAUSES_WAKEUP turns the screen on when
			// the lock is acquired.
			this.wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, tag); 
		} 
		if (!wakeLock.isHeld()) { 
			wakeLock.acquire();
			Log.i(tag, "Wakelock aquired!!"); 

		}
	}

	// Calculating next time for snooze using set snooze minutes
	public void onSnoozeClick(View v ){
		vibrator.cancel();
		player.stop();
		// For example, snooze setting 1 gives 5 minutes, so 5*60*1000 = 300000 ms is added to the
		// current time; a setting of 0 or any unknown value gives 2 minutes.
		Long snoozeTime= new GregorianCalendar().getTimeInMillis()+WakeUp.getSnoozeMinutes()*60*1000;
		PendingIntent alarmIntent=createAlarmIntent(WakeUp.getContext());		
		scheduleAlarm( WakeUp.getContext(), snoozeTime, alarmIntent );	        
		Toast.makeText(this, "Snoozing for "+WakeUp.getSnoozeMinutes()+" Minutes", Toast.LENGTH_SHORT).show();
		// finish() leads to onDestroy, which runs stopAlarm and releases the player.
		this.finish();
	}	        
}
