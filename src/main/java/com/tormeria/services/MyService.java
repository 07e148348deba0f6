/*
 * A start-only service: onBind returns null, so clients cannot bind to it.
 */
package com.tormeria.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/*
 * The service that AlarmScreen stops when the alarm ends
 */
public class MyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
