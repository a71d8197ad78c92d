/*
 * Opens the search dialog from Main, types into its field and fires the IME search action, then
 * checks the results grid, the error for empty input and the toast for no match. search returns
 * the grid before any results arrive, so callers wait for it to become visible; ListsTest and
 * PlayerTest use the same helper.
 */
package com.obvilia.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrorex.bean.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search dialog and its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Returns the search-list grid at once; results load afterwards, so callers must wait for
	 * them.
	 */
	static GridView search(Main main, String text) {
		main.findViewById(R.id.searchImg).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText field = (EditText) dialog.findViewById(R.id.searchText);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return (GridView) main.findViewById(R.id.searchList);
	}

	@Test
	public void theSearchKeyShowsTheMatchingItems() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		// Lowercase "five set" matches "Five Set Epic", the only result.
		GridView results = search(main, "five set");
		Device.waitFor(() -> results.getVisibility() == View.VISIBLE);
		assertEquals("Search Result :", ((TextView) main.findViewById(R.id.video_channel_list)).getText().toString());
		assertEquals(1, results.getAdapter().getCount());
		Content item = ((VideoGridAdapter) results.getAdapter()).list_content.get(0);
		assertEquals("Five Set Epic", item.getTitle());
		// Once results are shown, the search dialog is no longer showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anEmptySearchAsksWhatToSearch() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		// Input of only spaces counts as empty: the field shows an error and no search request
		// reaches the server.
		search(main, "  ");
		EditText field = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.searchText);
		assertEquals("What to search", field.getError().toString());
		assertEquals(0, Device.requests("search.streamapp.example"));
	}

	@Test
	public void noMatchSaysNoDataFound() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		search(main, "curling");
		Device.waitFor(() -> "No Data Found !!!".equals(ShadowToast.getTextOfLatestToast()));
		// The key is sent in the request's query as it was typed.
		assertEquals(1, Device.requests("search.streamapp.example /sportSearch.jsp?key=curling"));
	}
}
