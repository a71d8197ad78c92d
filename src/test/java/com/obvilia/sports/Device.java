package com.obvilia.sports;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrorex.bean.Category;
import com.pelrorex.bean.Content;
import com.pelrorex.database.Database;
import feeds.FeedServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/**
 * The host's part for the tests and the start command: the stand-in server, a location fix with
 * its country, the device's streams, and the app started from Splash into Main.
 */
final class Device {

	/**
	 * Every stream reports this length in ms, so playing STREAM_MS + 500 always runs past the end
	 * of an ad.
	 */
	static final int STREAM_MS = 30000;
	/**
	 * The active network saved by network(false); it stays null until the first call with false.
	 */
	private static NetworkInfo network;
	/** The Main that start() opened last. */
	static ActivityController<Main> main;
	/**
	 * A shadow for every media player created, in creation order; stream() reads the last one.
	 */
	static final List<ShadowMediaPlayer> players = new ArrayList<>();
	static final Location fix = new Location(LocationManager.NETWORK_PROVIDER);

	/** Starts the stand-in server and gives the device a network, a location and streams to play. */
	static void host(String countryCode) throws Exception {
		FeedServer.start();
		// Statics outlive a test in the same JVM, so the request log, player list and app state
		// are reset here and counts stay per test.
		FeedServer.requests.clear();
		players.clear();
		// Each new player's shadow is recorded as it is created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Database.data = null;
		Main.is3g = true;
		Context app = RuntimeEnvironment.getApplication();
		fix.setLatitude(28.6);
		fix.setLongitude(77.2);
		fix.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		// A null country code makes the geocoder return null instead of an address.
		CountryGeocoder.countryCode = countryCode;
		Splash.countryCode = null;
		// Every data source gets a 30000 ms duration and a 100 ms preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(STREAM_MS, 100));
	}

	/** Takes the device's network away, or gives it back. */
	static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saves only while a network is active, so a second network(false) cannot overwrite the
		// saved one with null.
		if (!on && cm.getActiveNetworkInfo() != null)
			network = cm.getActiveNetworkInfo();
		// network(true) before any network(false) leaves the device without a network.
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}

	/** Starts Splash, and the location fix arrives. */
	static Splash splash() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The fix goes to the listeners that Splash registered during setup.
		shadowOf((LocationManager) splash.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		return splash;
	}

	/** Lets Splash's tasks and timer run and returns the intent it starts. */
	static Intent followSplash(Splash splash) {
		// Polls because Splash's tasks and timer finish later than setup() returns.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// Unlike the peek above, this consumes the intent.
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Starts the app from Splash and returns Main once it shows the first category's grid. */
	static Main start() {
		// Kept static so RotationTest can send configuration changes to the same controller.
		main = Robolectric.buildActivity(Main.class, followSplash(splash())).setup();
		Main main = Device.main.get();
		GridView grid = (GridView) main.findViewById(R.id.channel_layout);
		// The grid has no adapter until the first category has loaded.
		waitFor(() -> grid.getAdapter() != null);
		return main;
	}

	/** The stream the device's latest media player was given. */
	static String stream() {
		// Throws when no player has been created yet, so callers check that players is not empty
		// first.
		return players.get(players.size() - 1).getSourceUri().toString();
	}

	/** Requests the stand-in server has had whose host and path start with the prefix. */
	static long requests(String prefix) {
		// Counting holds the list's lock, so an add made while the stream walks it cannot
		// interleave.
		synchronized (FeedServer.requests) {
			return FeedServer.requests.stream().filter(r -> r.startsWith(prefix)).count();
		}
	}

	/** Taps the item of that title in the popup menu shown last. */
	static void choose(String title) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup tracks = (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++)
			if (((TextView) tracks.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(title)) {
				tracks.getChildAt(i).performClick();
				return;
			}
		// No item of that title in the latest popup.
		throw new AssertionError("no popup item " + title);
	}

	/** The message of the confirmation dialog shown last, once that dialog has closed itself. */
	static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The message is read only after the dialog has dismissed itself.
		waitFor(() -> !dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.addRemoveMessage)).getText().toString();
	}

	/** The shown row at that position, once the list has laid it out. */
	static View row(AbsListView list, int position) {
		waitFor(() -> {
			// Each poll moves the clock on by 20 ms so the list can lay out and run posted work.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// A list's children are only its shown rows, so the position is offset by the first
			// visible one.
			return list.getChildAt(position - list.getFirstVisiblePosition()) != null;
		});
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps the row at that position. */
	static void tap(AbsListView list, int position) {
		list.performItemClick(row(list, position), position, 0);
	}

	/** Opens the drawer with the slider button and picks the category of that title. */
	static void openCategory(Main main, String title) {
		main.findViewById(R.id.imgSlider).performClick();
		ListView drawer = (ListView) main.findViewById(R.id.list);
		// Taps every category of that title. Nothing is tapped when none matches.
		for (int i = 0; i < drawer.getAdapter().getCount(); i++)
			if (((Category) drawer.getAdapter().getItem(i)).getTitle().equals(title))
				tap(drawer, i);
	}

	/** The titles the category grid shows, once it shows them. */
	static List<String> gridTitles(Main main) {
		GridView grid = (GridView) main.findViewById(R.id.channel_layout);
		waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null);
		List<String> titles = new ArrayList<>();
		for (Content item : ((ContentGridAdapter) grid.getAdapter()).list)
			titles.add(item.getTitle());
		return titles;
	}

	/** The device's geocoder: every place lies in the country the test gives. */
	@Implements(Geocoder.class)
	public static class CountryGeocoder {
		static String countryCode;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// A null result stands for a place the geocoder cannot name.
			if (countryCode == null)
				return null;
			Address address = new Address(Locale.US);
			address.setCountryCode(countryCode);
			return Collections.singletonList(address);
		}
	}

	/** Runs the main looper, and waits for background work, until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		// Gives up 30 s after the call.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Runs posted main-thread work before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			// Fails the test once the deadline has passed.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// Real time for background threads to make progress between checks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
