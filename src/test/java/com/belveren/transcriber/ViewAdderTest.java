/*
 * Checks that ViewAdder puts a hidden text view into the player's root layout at the given margins
 * and that changeXY moves it by rewriting those margins.
 */
package com.belveren.transcriber;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import org.junit.Test;

public class ViewAdderTest extends AppTest {

	@Test
	public void addsAHiddenTextOverThePlayerAndMovesIt() {
		start();
		// 30 and 40 become the left and top margins.
		TextView added = new ViewAdder(activity).addTV(30, 40, "note");

		assertEquals(activity.findViewById(R.id.playerRoot), added.getParent());
		assertEquals("note", added.getText().toString());
		assertEquals(View.GONE, added.getVisibility());
		FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) added.getLayoutParams();
		assertEquals(30, at.leftMargin);
		assertEquals(40, at.topMargin);

		ViewAdder.changeXY(added, 50, 60);
		at = (FrameLayout.LayoutParams) added.getLayoutParams();
		assertEquals(50, at.leftMargin);
		assertEquals(60, at.topMargin);
	}
}
