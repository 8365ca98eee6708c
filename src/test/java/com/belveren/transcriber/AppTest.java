/*
 * Base for the Robolectric tests of MainActivity, which fakes what the host would supply: the
 * picked document, its length as reported by the media decoder, and the main looper's clock.
 * start() builds the activity and captures the MediaPlayer it creates, so it must run before any
 * helper that touches activity or player. pick() feeds a document to the activity through its
 * picker flow. The other helpers click views, run or advance the main looper, and read what the
 * text views and number pickers show.
 */
package com.belveren.transcriber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.NumberPicker;
import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/* The host's part for the tests: the documents provider, the media decoder's duration, the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	MediaPlayer player;

	void start() {
		// The listener is set before the activity is built, so it catches the player the activity
		// creates; player stays null if none is created.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/* A mono 8-bit 8 kHz WAV of the given length. */
	static byte[] wav(int seconds) {
		// One byte per sample at 8000 samples a second, so wav(30) holds 240000 data bytes after
		// its 44-byte header.
		int size = 8000 * seconds;
		ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
		// Standard RIFF/WAVE header: chunk size 36 + data, a 16-byte fmt chunk, PCM format 1, one
		// channel, 8000 Hz, 8000 bytes a second, block align 1, 8 bits, then the data size; the
		// samples are left as zeros.
		b.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
				.putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
		return b.array();
	}

	/* The document picked in the system picker; the decoder is told the duration that the WAV header gives. */
	void pick(String name, Uri uri, byte[] content) {
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
		cursor.setResults(new Object[][] {{name}});
		shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
		// With null content no stream is registered, so opening the uri fails; the failed-pick
		// test relies on this.
		if (content != null) {
			shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content));
			ByteBuffer header = ByteBuffer.wrap(content).order(ByteOrder.LITTLE_ENDIAN);
			// Offset 40 is the data size and offset 28 the byte rate: 240000 * 1000 / 8000 = 30000
			// ms, multiplied as a long so large files do not overflow int.
			int ms = (int) (header.getInt(40) * 1000L / header.getInt(28));
			// The duration is registered for the file "music" in the files dir, the copy
			// PlayerTest expects the app to write, so the shadow player reports the right length
			// when given that file.
			File copy = new File(activity.getFilesDir(), "music");
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(copy)), new ShadowMediaPlayer.MediaInfo(ms, 0));
		}
		// The click makes the activity ask for a document, and the test answers that request with
		// RESULT_OK and the uri.
		click(R.id.btFileChooser);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
		idle();
	}

	void open(String name, int seconds) {
		pick(name, Uri.parse("content://documents/" + name), wav(seconds));
	}

	void click(int id) {
		click(id, 1);
	}

	void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
			idle();
		}
	}

	/**
	 * Runs every task that is due on the main looper now, without moving its clock.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Moves the main looper's clock forward by ms and runs what falls due, so the shadow player's
	 * position and delayed UI work move together.
	 */
	static void play(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/* The app's java.util.Timer runs in real time. */
	static void letTimerRun() throws InterruptedException {
		// The sleep gives the Timer thread time to post to the main thread; the second idle also
		// runs work queued by the first.
		Thread.sleep(250);
		idle();
		idle();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	void assertShows(int id, String text, int color) {
		assertEquals(text, text(id));
		assertEquals(color, ((TextView) activity.findViewById(id)).getCurrentTextColor());
	}

	/**
	 * Assumes a player has been created; otherwise player is null.
	 */
	ShadowRateMediaPlayer rate() {
		return Shadow.extract(player);
	}

	NumberPicker picker(int id) {
		return (NumberPicker) activity.findViewById(id);
	}

	/* Turns the picker to the entry that shows the label. */
	void choose(int id, String label) {
		NumberPicker np = picker(id);
		// The value is min plus the label's index among the displayed labels, so the label must be
		// one of them.
		np.setValue(np.getMinValue() + Arrays.asList(np.getDisplayedValues()).indexOf(label));
	}

	String shown(int id) {
		NumberPicker np = picker(id);
		// A picker without labels shows its number; otherwise value minus min indexes its labels.
		return np.getDisplayedValues() == null ? String.valueOf(np.getValue()) : np.getDisplayedValues()[np.getValue() - np.getMinValue()];
	}
}
