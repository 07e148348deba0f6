// Stand-in for the licence verification library's checker. There is no licence server here, so
// every check is refused: the callback hears, on the main thread, that the app is not licensed.
// No key is made for it.
package com.google.android.a.a;

import android.os.Handler;
import android.os.Looper;

public class h {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void a(final l callback) {
		// The answer comes later, as a server's would
		handler.post(new Runnable() {
			public void run() {
				callback.a();
			}
		});
	}
}
