/*
 * Plays the alarm screen's video, then reposts itself on the same handler 45000 ms later, so it
 * repeats until removed from the handler.
 */
package com.tormeria.screens;

import android.os.Handler;
import android.widget.VideoView;

class VideoLoopRunnable implements Runnable {

	final AlarmScreen screen;
	final VideoView view;
	final Handler handler;

	VideoLoopRunnable(AlarmScreen alarmscreen, VideoView videoview, Handler handler1) {
		screen = alarmscreen;
		view = videoview;
		handler = handler1;
	}

	public void run() {
		screen.playVideo(view);
		handler.postDelayed(this, 45000L);
	}

}
