/*
 * Relays an alarm's pending intent to the alarm screen: onStartCommand copies the incoming extras
 * onto an AlarmScreen intent and starts it in a new task, which a service needs because it has no
 * activity task of its own, then stops itself.
 */
package com.tormeria.alarmclock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tormeria.screens.AlarmScreen;

/*
 * Started by an alarm's pending intent: opens the alarm screen with the alarm's extras
 */
public class AlarmService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent screen = new Intent(this, AlarmScreen.class);
		screen.putExtras(intent);
		screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(screen);
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
