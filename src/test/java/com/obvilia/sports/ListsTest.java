/*
 * Drives Main through the Device helpers to add grid and search items to favourites and watch
 * later from each row's add popup, then opens each list from its button and reads the titles its
 * search-list grid shows. Each test calls Device.host and Device.start first, so the feed server,
 * location and country are set up again before Main opens. Confirmation text is read from the last
 * dialog only after that dialog has closed itself.
 */
package com.obvilia.sports;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrorex.bean.Content;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourites and watch later, added from the grids and listed from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/**
	 * Opens the row's add-to popup and taps the item with exactly that title; Device.choose throws
	 * AssertionError when no popup row matches.
	 */
	static void add(GridView grid, int position, String item) {
		Device.row(grid, position).findViewById(R.id.addTo).performClick();
		Device.choose(item);
	}

	/**
	 * Waits for the search-list grid to show, checks the heading above it, then returns the items'
	 * titles in adapter order.
	 */
	static List<String> shown(Main main, String heading) {
		GridView list = (GridView) main.findViewById(R.id.searchList);
		Device.waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(heading, ((TextView) main.findViewById(R.id.video_channel_list)).getText().toString());
		List<String> titles = new ArrayList<>();
		for (Content item : ((VideoGridAdapter) list.getAdapter()).list_content)
			titles.add(item.getTitle());
		return titles;
	}

	@Test
	public void favouritesAreAddedOnceListedAndRemoved() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		main.findViewById(R.id.myFav).performClick();
		assertEquals("No favourite Present", ShadowToast.getTextOfLatestToast());

		GridView grid = (GridView) main.findViewById(R.id.channel_layout);
		add(grid, 0, "Add To Favourite");
		assertEquals("Added to Favourite", Device.message());
		// Adding the same item a second time gives the "Already Present" message instead of a
		// second entry, so the list below holds two titles, not three.
		add(grid, 0, "Add To Favourite");
		assertEquals("Already Present in Favourite", Device.message());
		add(grid, 1, "Add To Favourite");

		main.findViewById(R.id.myFav).performClick();
		assertEquals(Arrays.asList("Final Over Thriller", "Spin Masterclass"), shown(main, "My Favourites :"));
		// Position 1 of the favourites list is Spin Masterclass; adding it to watch later leaves
		// the favourites list as it is.
		add((GridView) main.findViewById(R.id.searchList), 1, "Watch Later");
		assertEquals("Added to Watch Later", Device.message());
		add((GridView) main.findViewById(R.id.searchList), 0, "Remove from Favourite");
		assertEquals("Removed from Favourite", Device.message());
		assertEquals(Arrays.asList("Spin Masterclass"), shown(main, "My Favourites :"));
	}

	@Test
	public void watchLaterTakesSearchResultsAndGridItemsAndRemovesThem() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		main.findViewById(R.id.watchLater).performClick();
		assertEquals("No Watch Later Present", ShadowToast.getTextOfLatestToast());

		GridView results = SearchTest.search(main, "derby");
		Device.waitFor(() -> results.getVisibility() == View.VISIBLE);
		add(results, 0, "Watch Later");
		assertEquals("Added to Watch Later", Device.message());
		// Back closes the search results and returns to the category grid, where position 2 is
		// Home Series Highlights.
		main.onBackPressed();
		add((GridView) main.findViewById(R.id.channel_layout), 2, "Watch Later");
		assertEquals("Added to Watch Later", Device.message());

		main.findViewById(R.id.watchLater).performClick();
		assertEquals(Arrays.asList("Derby Day Goals", "Home Series Highlights"), shown(main, "Watch Later :"));
		add((GridView) main.findViewById(R.id.searchList), 0, "Remove from Watch Later");
		assertEquals("Removed from Watch Later", Device.message());
		assertEquals(Arrays.asList("Home Series Highlights"), shown(main, "Watch Later :"));
	}
}
