/*
 * Turns on looping once the media player is prepared, so playback on the alarm screen repeats
 * without a restart.
 */
package com.tormeria.screens;

import android.media.MediaPlayer;

class LoopingPreparedListener implements android.media.MediaPlayer.OnPreparedListener {

	final AlarmScreen screen;

	LoopingPreparedListener(AlarmScreen alarmscreen) {
		screen = alarmscreen;
	}

	public void onPrepared(MediaPlayer mediaplayer) {
		mediaplayer.setLooping(true);
	}
}
