/*
 * Exercises playback end to end: picking a document, failed picks, play and stop, skipping, speed,
 * pitch, volume, and seeking by dragging. Each test calls start() and then, most of them, open(),
 * which loads a WAV of known length so every position can be checked in milliseconds.
 */
package com.belveren.transcriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTest {

	@Test
	public void opensThePickedDocument() {
		start();
		click(R.id.btFileChooser);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
		assertEquals("audio/*", request.getType());

		// open() clicks the chooser again and answers that newer request.
		open("song.wav", 30);

		assertEquals("song.wav", text(R.id.tvTitle));
		// Times read minutes:seconds.tenths, and the bar's max of 300 is 30000 ms / 100, so one
		// step is a tenth of a second.
		assertEquals("000:30.0", text(R.id.tvDuration));
		assertEquals("000:00.0", text(R.id.tvCurrentTime));
		assertEquals("000:30.0", text(R.id.tvRemained));
		assertEquals(300, ((SeekBar) activity.findViewById(R.id.sbTimeSeeker)).getMax());
		assertEquals("100%", text(R.id.tvSpeed));
		assertEquals("0", text(R.id.tvPitch));
		// The copy holds the whole document: 30 * 8000 + 44 = 240044 bytes.
		assertEquals(30 * 8000 + 44, new File(activity.getFilesDir(), "music").length());
	}

	@Test
	public void withoutAFileControlsOpenThePickerAndFailedPicksLoadNothing() {
		start();
		click(R.id.btPlay);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());

		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("", text(R.id.tvTitle));
		assertNull(player);

		// A file uri with no stream behind it makes the load fail; the toast names the exception
		// and no title or player appears.
		pick("gone.wav", Uri.fromFile(new File(activity.getCacheDir(), "gone.wav")), null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("FileNotFoundException"));
		assertEquals("", text(R.id.tvTitle));
		assertNull(player);
	}

	@Test
	public void playFollowsTheTimeAndStopJumpsBack() throws Exception {
		start();
		open("song.wav", 60);
		// With the -10 entry, stopping moves playback 10 seconds back from where it is.
		choose(R.id.numberPicker3, "-10");

		click(R.id.btPlay);
		play(15000);
		// The shown times are refreshed by the app's Timer, so wait for it; the tolerances allow
		// for one tenth of display rounding.
		letTimerRun();
		assertTrue(player.isPlaying());
		assertEquals(player.getCurrentPosition(), ms(text(R.id.tvCurrentTime)), 100);
		assertEquals(60000 - player.getCurrentPosition(), ms(text(R.id.tvRemained)), 100);
		assertEquals(player.getCurrentPosition() / 100, ((SeekBar) activity.findViewById(R.id.sbTimeSeeker)).getProgress(), 1);

		// 15000 ms in, stopping with the -10 entry leaves the position at 5000.
		click(R.id.btPlay);
		assertEquals(5000, player.getCurrentPosition(), 100);
		int restart = player.getCurrentPosition();

		choose(R.id.numberPicker3, "\u25CF");
		click(R.id.btPlay);
		play(3000);
		click(R.id.btPlay);
		assertFalse(player.isPlaying());
		assertEquals(restart, player.getCurrentPosition());
	}

	static int ms(String time) {
		String[] part = time.split("[:.]");
		// "001:05.3" splits into 001, 05 and 3, giving (60 + 5) * 1000 + 300 = 65300.
		return (Integer.parseInt(part[0]) * 60 + Integer.parseInt(part[1])) * 1000 + Integer.parseInt(part[2]) * 100;
	}

	@Test
	public void skipsByTheStepsWithinTheFile() {
		start();
		open("song.wav", 30);
		choose(R.id.numberPicker, "20");
		picker(R.id.numberPicker2).setValue(3);

		// Fast buttons step 20 s and the small ones 3 s; 23000 + 20000 stops at the 30000 end, and
		// 7000 - 20000 stops at 0.
		click(R.id.btForwardFast);
		assertEquals(20000, player.getCurrentPosition());
		click(R.id.btForward);
		assertEquals(23000, player.getCurrentPosition());
		click(R.id.btForwardFast);
		assertEquals(30000, player.getCurrentPosition());
		click(R.id.btBack);
		assertEquals(27000, player.getCurrentPosition());
		click(R.id.btBackFast);
		assertEquals(7000, player.getCurrentPosition());
		click(R.id.btBackFast);
		assertEquals(0, player.getCurrentPosition());
	}

	@Test
	public void speedChangesByTenPercentWithinItsRange() {
		start();
		open("song.wav", 30);

		click(R.id.btFast);
		assertShows(R.id.tvSpeed, "110%", 0xffaa5555);
		assertEquals(1.1f, rate().speed, 0.001f);
		// Twelve more steps from 110% would reach 230%, but speed stops at 200%; 25 steps down
		// stop at 10%, shown with three digits.
		click(R.id.btFast, 12);
		assertEquals("200%", text(R.id.tvSpeed));
		click(R.id.btSlow, 25);
		assertShows(R.id.tvSpeed, "010%", 0xff8888cc);
		assertEquals(0.1f, rate().speed, 0.001f);

		// Clicking the label resets the speed to 100%.
		click(R.id.tvSpeed);
		assertShows(R.id.tvSpeed, "100%", 0xff666666);
		assertEquals(1f, rate().speed, 0.001f);
	}

	@Test
	public void pitchChangesBySemitonesWithinAnOctave() {
		start();
		open("song.wav", 30);

		// Thirteen steps stop at +12 semitones, where the pitch factor is 2; at -12 it is 0.5.
		click(R.id.btSharp, 13);
		assertShows(R.id.tvPitch, "12", 0xffaa5555);
		assertEquals(2f, rate().pitch, 0.001f);
		click(R.id.btFlat, 25);
		assertShows(R.id.tvPitch, "-12", 0xff8888cc);
		assertEquals(0.5f, rate().pitch, 0.001f);

		click(R.id.tvPitch);
		assertShows(R.id.tvPitch, "0", 0xff666666);
		assertEquals(1f, rate().pitch, 0.001f);
	}

	@Test
	public void volumeButtonsChangeTheMusicStreamAndSayIt() {
		start();
		open("song.wav", 30);
		AudioManager audio = (AudioManager) activity.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		TextView info = activity.findViewById(R.id.tvInformation);

		click(R.id.btVolUp);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("Volume: 6", info.getText().toString());
		click(R.id.btVolDown);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("Volume: 5", info.getText().toString());
		assertEquals(View.VISIBLE, info.getVisibility());
		// The volume message hides itself after the looper clock moves one second.
		play(1000);
		assertEquals(View.GONE, info.getVisibility());
	}

	@Test
	public void seekBarDragShowsTheTimeAndSeeks() {
		start();
		SeekBar bar = activity.findViewById(R.id.sbTimeSeeker);
		TextView info = activity.findViewById(R.id.tvInformation);
		// Without a file, dragging leaves the bar at 0 and shows "No file!".
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2);
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2);
		assertEquals(0, bar.getProgress());
		assertEquals("No file!", info.getText().toString());

		open("song.wav", 30);
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 3);
		touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2);
		// Half of a 30 s bar is about 15000 ms; the tolerance allows for the bar's padding between
		// touch x and progress.
		assertEquals(15000, player.getCurrentPosition(), 1000);
		assertEquals(IntToTime.getTime(player.getCurrentPosition()), info.getText().toString());
		assertEquals(View.VISIBLE, info.getVisibility());
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2);
		assertEquals(View.GONE, info.getVisibility());
	}

	static void touch(View view, int action, float x) {
		// Down and event times are 0, and y is the middle of the view so the touch lands on the
		// bar.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
		idle();
	}
}
