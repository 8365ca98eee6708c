/*
 * Checks the first launch: a full-screen window, the default values of the three pickers, an empty
 * title, and no player created before a file is picked.
 */
package com.belveren.transcriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import org.junit.Test;

public class LaunchTest extends AppTest {

	@Test
	public void opensFullScreenWithDefaultPickersAndNoFile() {
		start();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("10", shown(R.id.numberPicker));
		assertEquals("2", shown(R.id.numberPicker2));
		assertEquals("0", shown(R.id.numberPicker3));
		assertEquals("", text(R.id.tvTitle));
		assertNull(player);
	}
}
