package com.tormeria.screens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.wakervideo.alarmclock.trial.R;
import com.tormeria.main.TrackerId;
import com.tormeria.main.WakeUp;

/*
 * Main Activity
 * Shows the list of alarms or settings screen 
 *  
 */
public class AlarmListActivity extends CommonActivity {

	ActionBar actionBar;
	ViewPager pager;

	private com.google.android.a.a.l mLicenseCheckerCallback;
	private com.google.android.a.a.h mChecker;

	// The following are used to track license checking state
	boolean licensed;		
	boolean checkingLicense;

	// Helper function to open store page for the app		 
	final void openStorePage() {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse( "https://play.google.com/store/apps/details?id=com.wakervideo.alarmclock")));
	}

	// Helper function to start the License Check
	final void startLicenseCheck()
	{
		// Each check, including a re-check, starts from unlicensed with the progress indicator
		// shown.
		licensed=false;                    
		checkingLicense=true;
		setProgressBarIndeterminateVisibility(true);
		mChecker.a(mLicenseCheckerCallback);
	}

	// Overriden OnCreate Function
	// Initializing Tab Bar and related items
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_alarm_list);
		setTitle(getString(R.string.app_name));

		actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(0,ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setDisplayHomeAsUpEnabled( true );
		actionBar.setDisplayShowHomeEnabled( true );
		actionBar.setHomeButtonEnabled( true );

		// Tab navigation mode
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Initializing pager adapter
		// Then initializing and setting action tabs
		pager = (ViewPager) findViewById( R.id.pager );
		FragmentManager fm =getSupportFragmentManager();
		AlarmPageChangeListener listener = new AlarmPageChangeListener(this);
		// The page listener is attached before the adapter is set.
		pager.setOnPageChangeListener( listener );	

		MainPagerAdapter pagerAdapter= new MainPagerAdapter(fm);
		pager.setAdapter(pagerAdapter);

		actionBar.setDisplayShowHomeEnabled( true );
		AlarmTabListener tabListener = new AlarmTabListener(this);	

		// Tabs appear in the order added; tags "1" to "3" number them Alarm, Settings, Info.
		ActionBar.Tab tab2 = actionBar.newTab().setText("Alarm").setTabListener(tabListener).setTag("1").setIcon(R.drawable.alarm);
		actionBar.addTab(tab2);	
		ActionBar.Tab tab3 = actionBar.newTab().setText("Settings").setTabListener(tabListener).setTag("2").setIcon(R.drawable.setting);
		actionBar.addTab(tab3);	
		ActionBar.Tab tab4 = actionBar.newTab().setText("Info").setTabListener(tabListener).setTag("3").setIcon(R.drawable.about);
		actionBar.addTab(tab4);	

		// Initializing Analytics
		Tracker appTracker = ((WakeUp) this.getApplication()).getTracker(TrackerId.APP_TRACKER);
		appTracker.setScreenName("AlarmListActivity");
		appTracker.send(new HitBuilders.ScreenViewBuilder().build());	    
	    
		// Restores the tab index saved in onSaveInstanceState, or tab 0 when it is missing.
		if (savedInstanceState != null) {
			actionBar.setSelectedNavigationItem(savedInstanceState.getInt( "tab", 0) );          
		}		

		// License check: the checker's refusal shows the unlicensed dialog
		mLicenseCheckerCallback = new LicenseCheckListener(this);
		mChecker = new com.google.android.a.a.h();
		startLicenseCheck();

	}

	// Creates the unlicensed application dialog

	@Override
	protected Dialog onCreateDialog(int id) {
		// The same dialog is returned for every id; setCancelable(false) keeps back and outside
		// taps from dismissing it, and BackKeyListener receives key presses.
		return new AlertDialog.Builder(this)
		.setTitle("UNLICENSED APPLICATION DIALOG TITLE")
		.setMessage("This application is not licensed, please buy it from the play store.")
		.setPositiveButton("Buy", new AlarmListConfirmListener(this))
		.setNegativeButton("Exit", new ExitDialogListener(this))
		.setNeutralButton("Re-Check", new AlarmListRefreshListener(this))
		.setCancelable(false)
		.setOnKeyListener(new BackKeyListener(this))
		.create();
	}

	// Helper function to open alarm details through the alarm list fragment
	public void refreshAlarm(long id_model)
	{
		Bundle b = new Bundle();
		// The cast assumes the fragment found for "tab" 0 is the AlarmListFragment; the same
		// lookup is used below.
		b.putInt( "tab", 0 );
		((AlarmListFragment) getSupportFragmentManager().getFragment(b, "tab") ).openAlarmDetails(id_model);
	}

	// Helper function to set alarm enabled disabled in alarm list
	public void setAlarmEnabled(long id_model, boolean isEnabled)
	{
		Bundle b = new Bundle();
		b.putInt( "tab", 0 );
		((AlarmListFragment) getSupportFragmentManager().getFragment(b, "tab") ).setAlarmEnabled(id_model,isEnabled);
	}	

	// OnGo Premium click handler
	public void onGoPremiumClick(View v)
	{
		showPremiumDialog();			
	}

	// Helper function to display premium dialog box
	protected void showPremiumDialog()
	{
		new AlertDialog.Builder(this)
		.setTitle("Go Premium")
		.setMessage(WakeUp.getContext().getString(R.string.alarm_go_premium))
		.setPositiveButton("Try it", new AlarmListConfirmListener(this))
		.setNegativeButton("Not now", new DismissDialogListener(this))
		.setIcon(R.drawable.alarm_launcher).show();
	}

	// Helper function to delete alarm
	public void removeAlarm(long id_model)
	{
		Bundle b = new Bundle();
		b.putInt( "tab", 0 );
		((AlarmListFragment) getSupportFragmentManager().getFragment(b, "tab") ).confirmDelete(id_model);
	}

	// Overriden Save Instance function
	// Saving the current tab selected
	@Override
	protected final void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState( outState );
		// Saves the selected tab index under "tab" for onCreate to restore.
		outState.putInt( "tab", getSupportActionBar().getSelectedNavigationIndex() );
	}    

	// All analytics functions
    @Override
    protected void onStart() {
      super.onStart();
      GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
    @Override
    protected void onStop() {
      super.onStop();
      GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }	
    
	
}
