/*
 * Checks that the title, speed, pitch, pickers and position survive both a full teardown and
 * restart and a configuration recreate.
 */
package com.belveren.transcriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StateTest extends AppTest {

	void playWithOwnSettings() {
		start();
		open("song.wav", 60);
		choose(R.id.numberPicker, "20");
		picker(R.id.numberPicker2).setValue(3);
		choose(R.id.numberPicker3, "-4");
		click(R.id.btFast);
		click(R.id.btSharp);
		click(R.id.btPlay);
		// After 12 s of looper time the position is about 12000 ms.
		play(12000);
	}

	void assertRestored() {
		idle();
		assertEquals("song.wav", text(R.id.tvTitle));
		assertEquals("110%", text(R.id.tvSpeed));
		assertEquals("1", text(R.id.tvPitch));
		assertEquals("20", shown(R.id.numberPicker));
		assertEquals("3", shown(R.id.numberPicker2));
		assertEquals("-4", shown(R.id.numberPicker3));
		assertEquals(12000, player.getCurrentPosition(), 100);
	}

	@Test
	public void leavingAndStartingAgainKeepsTheState() {
		playWithOwnSettings();
		controller.pause().stop().destroy();
		// After destroy the state saved in the application says playback was running.
		assertTrue(new Bundler().bundleRetrieve(activity.getApplication()).getBoolean("isPlaying"));

		// A fresh activity has to read back the saved state.
		start();
		assertRestored();
	}

	@Test
	public void turningTheDeviceKeepsTheState() {
		playWithOwnSettings();
		activity = controller.recreate().get();
		assertRestored();
	}
}
