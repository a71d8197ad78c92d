/*
 * Robolectric tests that drive Main through the Device helpers. Opening a category from the drawer
 * must show its title and video grid, and the titles depend on the host country. Reopening a
 * category must make no second request for its feed. An offline open must offer a retry dialog, an
 * empty feed must show a toast, and the drawer's search text must narrow the categories to the one
 * typed.
 */
package com.obvilia.sports;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrorex.bean.Category;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Browsing a category from the drawer, and filtering the drawer's categories. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Test
	public void aCategoryShowsTheItemsForTheDevicesCountryAndIsReadFromTheDatabaseAgain() throws Exception {
		Device.host("US");
		Main main = Device.start();
		// With host US, the start screen's grid holds exactly these two titles in this order.
		assertEquals(Arrays.asList("Final Over Thriller", "Spin Masterclass"), Device.gridTitles(main));

		Device.openCategory(main, "Football");
		assertEquals("Football", ((TextView) main.findViewById(R.id.video_channel_list)).getText().toString());
		assertEquals(Arrays.asList("Derby Day Goals", "Keeper Heroics", "Cup Final Replay"), Device.gridTitles(main));

		Device.openCategory(main, "Cricket");
		Device.gridTitles(main);
		Device.openCategory(main, "Football");
		assertEquals(Arrays.asList("Derby Day Goals", "Keeper Heroics", "Cup Final Replay"), Device.gridTitles(main));
		// One request across both Football visits shows that the second visit used stored data.
		assertEquals(1, Device.requests("media.example /SportRss/football_mrss.xml"));
	}

	@Test
	public void offlineTheCategoryAsksToRetry() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		Device.network(false);
		Device.openCategory(main, "Tennis");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection Problem", org.robolectric.Shadows.shadowOf(alert).getTitle().toString());

		Device.network(true);
		// The network is back before the retry, which must then fetch the Tennis feed exactly
		// once.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Device.waitFor(() -> Device.requests("media.example /SportRss/tennis_mrss.xml") == 1);
		assertEquals(Arrays.asList("Five Set Epic", "Ace Compilation"), Device.gridTitles(main));
	}

	@Test
	public void anEmptyCategorySaysSo() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		Device.openCategory(main, "Hockey");
		// The Hockey feed yields no videos, so the test waits for the empty-category toast.
		Device.waitFor(() -> "No Data Found !!!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theFilterKeepsCategoriesStartingWithTheTextAndOpensThePickedOne() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		main.findViewById(R.id.imgSlider).performClick();
		((EditText) main.findViewById(R.id.list_search)).setText("tEN");
		ListView drawer = (ListView) main.findViewById(R.id.list);
		assertEquals(1, drawer.getAdapter().getCount());
		assertEquals("Tennis", ((Category) drawer.getAdapter().getItem(0)).getTitle());

		// Tapping row 0 of the filtered list must open Tennis, so the drawer maps taps to
		// positions in the filtered list.
		Device.tap(drawer, 0);
		assertEquals("Tennis", ((TextView) main.findViewById(R.id.video_channel_list)).getText().toString());
		assertEquals(Arrays.asList("Five Set Epic", "Ace Compilation"), Device.gridTitles(main));
	}
}
