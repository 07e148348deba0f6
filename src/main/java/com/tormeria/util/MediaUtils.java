/*
 * Decides from the stored video string alone whether an alarm has a video.
 */
package com.tormeria.util;

public class MediaUtils {

	// Whether the alarm carries a video: the stored value is a content uri, without an extension
	public static boolean isVideo(String videoPath) {
		return videoPath != null && !videoPath.isEmpty();
	}
}
