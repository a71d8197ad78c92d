/*
 * Robolectric test that starts Main with Device host IN and follows the banner WebView through its
 * cycle. It checks the first banner load and its request count, then that a finished page brings
 * one more request. It also checks that no refresh comes while the activity is paused, even after
 * more than fifteen seconds, and that one comes on resume. Finally an http link must open in a
 * dialog's WebView and a tel link must start a dial intent.
 */
package com.obvilia.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The banner is fetched on resume, refreshed after its page loads, and its links open. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	public void theBannerIsShownRefreshedAndItsLinksOpen() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		WebView banner = (WebView) main.findViewById(R.id.ad);
		// Banner loading is asynchronous, so the test waits for the WebView to get data before
		// reading it.
		Device.waitFor(() -> shadowOf(banner).getLastLoadData() != null);
		assertTrue(shadowOf(banner).getLastLoadData().data.contains("Stand-in banner"));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, Device.requests("banner.streamapp.example /AddServ?platform=android&type=1218&isScr=1"));

		WebViewClient client = shadowOf(banner).getWebViewClient();
		client.onPageFinished(banner, "about:blank");
		Device.waitFor(() -> Device.requests("banner.streamapp.example /AddServ?platform=android&type=1218&isScr=1") == 2);
		// Waits for Main.refresh to go back to null before the next page loads.
		Device.waitFor(() -> Main.refresh == null);

		// Two pages finish loading, then the app pauses: no refresh comes until it resumes.
		client.onPageFinished(banner, "about:blank");
		client.onPageFinished(banner, "about:blank");
		Device.main.pause();
		// Sleeps of 16 and 1 seconds give any refresh time to fire while paused, and the count
		// must still be 2.
		Thread.sleep(16000);
		Device.waitFor(() -> true);
		Thread.sleep(1000);
		assertEquals(2, Device.requests("banner.streamapp.example /AddServ?platform=android&type=1218&isScr=1"));
		Device.main.resume();
		Device.waitFor(() -> Device.requests("banner.streamapp.example /AddServ?platform=android&type=1218&isScr=1") == 3);

		client.shouldOverrideUrlLoading(banner, "http://ads.example/landing");
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals("http://ads.example/landing", shadowOf((WebView) popup.findViewById(R.id.ad)).getLastLoadedUrl());

		// A tel link is not loaded in a dialog but handed to the dialer, which the test checks
		// through the next started activity.
		client.shouldOverrideUrlLoading(banner, "tel:5551234");
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5551234", dial.getDataString());
	}
}
