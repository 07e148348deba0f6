/*
 * When run, shows a short toast of the stored message using WakeUp's application context;
 * WakeUp.showToast posts it to a handler.
 */
package com.tormeria.main;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final WakeUp owner;
	final String msg;

	ToastRunnable( WakeUp _owner, String _msg ) {
		owner = _owner;
		msg = _msg;
	}

	@Override
	public void run() {
		Toast.makeText(WakeUp.appContext, msg, Toast.LENGTH_SHORT).show();
	}
}
