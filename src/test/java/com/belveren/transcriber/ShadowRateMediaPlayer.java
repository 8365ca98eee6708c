package com.belveren.transcriber;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/* Stand-in for the device's playback rate: Robolectric's ShadowMediaPlayer has no PlaybackParams,
 * so this shadow keeps the speed and pitch that the player is given. */
@Implements(MediaPlayer.class)
public class ShadowRateMediaPlayer extends ShadowMediaPlayer {

	float speed = 1f;
	float pitch = 1f;

	@Implementation
	protected PlaybackParams getPlaybackParams() {
		// Built fresh from the stored values, so the app always reads back the last speed and
		// pitch it set.
		return new PlaybackParams().setSpeed(speed).setPitch(pitch);
	}

	@Implementation
	protected void setPlaybackParams(PlaybackParams params) {
		// Both are kept so tests can check them through rate().
		speed = params.getSpeed();
		pitch = params.getPitch();
	}
}
