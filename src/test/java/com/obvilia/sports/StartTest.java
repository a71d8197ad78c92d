/*
 * Checks the path from Splash into Main: the intent Splash starts, the country from the geocoder
 * shadow, location updates ending with Splash, a missing update file, the offline alert, and the
 * cache emptied when the stored version differs. The feed server counts requests by host and path,
 * so repeated starts show whether category feeds were fetched again.
 */
package com.obvilia.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start from Splash into Main, and a new version clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainWithTheFirstCategory() throws Exception {
		Device.host("IN");
		// Splash's intent carries position "0" for the first category and the country the geocoder
		// returned.
		Intent intent = Device.followSplash(Device.splash());
		assertEquals(Main.class.getName(), intent.getComponent().getClassName());
		assertEquals("0", intent.getStringExtra("position"));
		assertEquals("IN", intent.getStringExtra("countryCode"));

		Main main = Device.start();
		// The drawer lists four categories; the first, Cricket, opens with its three items in feed
		// order.
		assertEquals(4, ((ListView) main.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("Cricket", ((TextView) main.findViewById(R.id.video_channel_list)).getText().toString());
		assertEquals(Arrays.asList("Final Over Thriller", "Spin Masterclass", "Home Series Highlights"),
				Device.gridTitles(main));
	}

	@Test
	public void aPlaceTheGeocoderCannotNameLeavesTheCountryUnknown() throws Exception {
		// With a null country code the geocoder shadow returns null, and Splash sends no
		// countryCode extra.
		Device.host(null);
		assertNull(Device.followSplash(Device.splash()).getStringExtra("countryCode"));
	}

	@Test
	public void theSplashStopsItsLocationUpdatesWhenDestroyed() throws Exception {
		Device.host("IN");
		// The controller is kept so that the same Splash can be destroyed after it has started
		// Main.
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		Device.followSplash(splash.get());
		splash.destroy();
		LocationManager lm = (LocationManager) splash.get().getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void anUnreadableUpdateFileStillOpensMain() throws Exception {
		Device.host("IN");
		// Moves the server's update file out of place for this test; finally moves it back even
		// when the assert fails, so later tests find it.
		Path update = Paths.get("stubs/server/data/update.xml"), aside = Paths.get("target/update.xml");
		Files.move(update, aside, StandardCopyOption.REPLACE_EXISTING);
		try {
			assertEquals(Main.class.getName(), Device.followSplash(Device.splash()).getComponent().getClassName());
		} finally {
			Files.move(aside, update);
		}
	}

	@Test
	public void offlineSplashShowsTheAlertAndCloseFinishesIt() throws Exception {
		Device.host("IN");
		// The network is taken away before Splash starts, so the alert appears and no request
		// reaches the server.
		Device.network(false);
		Splash splash = Device.splash();
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("No Internet Connectivity", alert.getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Device.waitFor(splash::isFinishing);
		assertEquals(0, Device.requests(""));
	}

	@Test
	public void aNewVersionEmptiesTheCacheAndTheSameVersionKeepsIt() throws Exception {
		Device.host("IN");
		Device.gridTitles(Device.start());
		assertEquals(1, Device.requests("media.example /SportRss/cat_mrss.xml"));

		// A second start with the same stored version reuses the cached categories and Cricket
		// feed, so each is requested only once.
		Device.gridTitles(Device.start());
		assertEquals(1, Device.requests("media.example /SportRss/cat_mrss.xml"));
		assertEquals(1, Device.requests("media.example /SportRss/cricket_mrss.xml"));

		SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("version", 0);
		// Storing version "1" makes the next start replace it with "2" and fetch both feeds again.
		pref.edit().putString("CurrentVersion", "1").commit();
		Device.gridTitles(Device.start());
		assertEquals("2", pref.getString("CurrentVersion", null));
		assertEquals(2, Device.requests("media.example /SportRss/cat_mrss.xml"));
		assertEquals(2, Device.requests("media.example /SportRss/cricket_mrss.xml"));
	}
}
