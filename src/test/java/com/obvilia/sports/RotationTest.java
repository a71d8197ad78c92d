/*
 * Checks that rotating Main with the player open resizes the player's layout params and hides or
 * shows the views around it. rotate adds an orientation qualifier, passes the resulting
 * configuration to the Main that Device.start opened last, and runs the looper once through
 * waitFor.
 */
package com.obvilia.sports;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In landscape the open player fills the screen and the banners hide. */
@RunWith(RobolectricTestRunner.class)
public class RotationTest {

	static void rotate(String orientation) {
		// The leading "+" adds land or port to the current qualifiers instead of replacing all of
		// them.
		RuntimeEnvironment.setQualifiers("+" + orientation);
		Device.main.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
		// A condition that already holds makes waitFor idle the main looper once and return.
		Device.waitFor(() -> true);
	}

	@Test
	public void landscapeFillsTheScreenWithThePlayerAndPortraitBringsTheListBack() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		Device.tap((GridView) main.findViewById(R.id.channel_layout), 0);
		RelativeLayout.LayoutParams player = (RelativeLayout.LayoutParams) main.findViewById(R.id.videoContainer).getLayoutParams();
		int width = main.getWindowManager().getDefaultDisplay().getWidth();
		int height = main.getWindowManager().getDefaultDisplay().getHeight();

		// In landscape the sides swap, so the player's width equals the portrait height and its
		// height the portrait width, while the banner ad and popup element hide.
		rotate("land");
		assertEquals(height, player.width);
		assertEquals(width, player.height);
		assertEquals(View.GONE, main.findViewById(R.id.ad).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.popup_element).getVisibility());

		// Back in portrait the height is 35 percent of the screen height, truncated to an int;
		// e.g. a height of 800 gives 280.
		rotate("port");
		assertEquals(width, player.width);
		assertEquals((int) (height * 0.35), player.height);
		assertEquals(View.VISIBLE, main.findViewById(R.id.remaining).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.playerLayout).getVisibility());
	}
}
