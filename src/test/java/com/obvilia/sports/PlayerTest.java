/*
 * Exercises playback in Main: tapping an item plays the ad stream first, then the item's 3g
 * stream, while the feed server counts the preroll and ad tracking requests. Device.players
 * collects every media player shadow created, and Device.stream reads the source of the newest
 * one. play advances the main looper's clock, so a stream of Device.STREAM_MS runs to its end. The
 * remaining helpers find the MediaController in the video container and send touch events to the
 * video view to tap or drag the player. Tests cover related items, a missing or failing ad,
 * controller buttons, back and drag docking, and live channels.
 */
package com.obvilia.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.asynctask.PlayerStatus;
import com.pelrorex.controller.MediaController;
import com.pelrorex.controller.VideoView;
import com.pelrorex.util.Holder;

import feeds.FeedServer;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Playing a video after its ad, the player's controls, moving the player, live. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * The ad stream each preroll in these tests leads to; tests wait for it before expecting the
	 * item's own stream.
	 */
	static final String AD = "http://ads.example/preroll/ad1.mp4";

	/** Lets the device play the current stream for that long. */
	static void play(long ms) {
		// Runs the tasks due within that span on the main looper's clock, which is what moves the
		// shadow media players forward; 30500 ms is past the 30000 ms length Device.host gives
		// every stream.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Taps the grid's first item and plays its ad to the end. */
	static Main watchFirstItem() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		Device.tap((GridView) main.findViewById(R.id.channel_layout), 0);
		// Checks that a player exists before calling Device.stream, which would throw
		// IndexOutOfBoundsException on an empty list.
		Device.waitFor(() -> !Device.players.isEmpty() && Device.stream().equals(AD));
		// Plays 500 ms past the ad's length so that its completion fires and the item's 3g stream
		// is loaded next.
		play(Device.STREAM_MS + 500);
		Device.waitFor(() -> Device.stream().equals("rtsp://media.example/prevod/cr1_3g.mp4"));
		play(500);
		return main;
	}

	/**
	 * Searches the children from the last one down, so the most recently added MediaController is
	 * returned when there is more than one.
	 */
	static MediaController controller(Main main) {
		ViewGroup container = (ViewGroup) main.findViewById(R.id.videoContainer);
		for (int i = container.getChildCount() - 1; i >= 0; i--)
			if (container.getChildAt(i) instanceof MediaController)
				return (MediaController) container.getChildAt(i);
		throw new AssertionError("no controller");
	}

	static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; the final 0 is the meta state passed to
		// MotionEvent.obtain.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Drags the player from one point to another; a tap where they are the same. */
	static void drag(Main main, int fromX, int fromY, int toX, int toY) {
		View video = main.findViewById(R.id.image);
		touch(video, MotionEvent.ACTION_DOWN, fromX, fromY);
		// Skips the moves when start and end match, so the same call gives a plain tap; otherwise
		// one move goes through the midpoint first, e.g. 160,60 to 160,400 passes 160,230.
		if (fromX != toX || fromY != toY) {
			touch(video, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
			touch(video, MotionEvent.ACTION_MOVE, toX, toY);
		}
		touch(video, MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void anItemPlaysAfterItsAdWhichIsTrackedAndItsRelatedItemsPlayToo() throws Exception {
		Main main = watchFirstItem();
		// Waits for the third-quartile request first; the first quartile and midpoint must then
		// have at least one request, while the preroll and completion have exactly one.
		Device.waitFor(() -> Device.requests("ads.example /track/thirdQuartile") >= 1);
		assertEquals(1, Device.requests("preroll.streamapp.example /VideoPreRoll?platform=android&id=1224&uid=cr1"));
		assertTrue(Device.requests("ads.example /track/firstQuartile") >= 1);
		assertTrue(Device.requests("ads.example /track/midpoint") >= 1);
		assertEquals(1, Device.requests("ads.example /track/complete"));

		ListView related = (ListView) main.findViewById(R.id.related_video_list);
		// The first item has three related items; row 1 is added to watch later and row 2 is
		// played.
		assertEquals(3, related.getAdapter().getCount());
		Device.row(related, 1).findViewById(R.id.addTo).performClick();
		Device.choose("Watch Later");
		assertEquals("Added to Watch Later", Device.message());
		Device.tap(related, 2);
		// Playing a related item asks the preroll for its own id, cr3, before its ad and stream
		// follow.
		Device.waitFor(() -> Device.requests("preroll.streamapp.example /VideoPreRoll?platform=android&id=1224&uid=cr3") == 1);
		Device.waitFor(() -> Device.stream().equals(AD));
		play(Device.STREAM_MS + 500);
		Device.waitFor(() -> Device.stream().equals("rtsp://media.example/prevod/cr3_3g.mp4"));
		Device.waitFor(() -> Device.requests("ads.example /track/midpoint?id=cr3") == 1);
	}

	@Test
	public void withoutAnAdTheStreamPlaysAtOnce() throws Exception {
		Main main = watchFirstItem();
		// Runs a PlayerStatus against a preroll URL the feed server has no ad for; the new player
		// is given the item's stream directly instead of AD.
		new PlayerStatus(main, main.playerProgressBar, "http://unknown.example/VideoPreRoll", "vod").execute();
		// Counting the players first lets the wait detect the new player rather than the one
		// already playing.
		int before = Device.players.size();
		Device.waitFor(() -> Device.players.size() > before);
		assertEquals("rtsp://media.example/prevod/cr1_3g.mp4", Device.stream());
	}

	@Test
	public void anAdThatFailsShowsTheErrorAndItsButtonMovesOnToTheStream() throws Exception {
		Device.host("IN");
		// Registers an IOException for the ad's data source, so a shadow media player given that
		// source fails and the player's error dialog appears.
		ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(AD)), new IOException());
		Main main = Device.start();
		Device.tap((GridView) main.findViewById(R.id.channel_layout), 0);
		Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.VideoView_error_title), shadowOf(error).getTitle().toString());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Device.waitFor(() -> Device.stream().equals("rtsp://media.example/prevod/cr1_3g.mp4"));
	}

	@Test
	public void theControllerSharesAddsSwitchesQualityPausesAndReloads() throws Exception {
		Main main = watchFirstItem();
		// A drag that starts and ends at the same point is a tap on the player; the sleep and idle
		// let the controller appear before it is searched for.
		drag(main, 160, 60, 160, 60);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		MediaController controller = controller(main);
		assertEquals("Final Over Thriller", ((TextView) controller.findViewById(R.id.mediacontroller_title)).getText().toString());

		VideoView video = (VideoView) main.findViewById(R.id.image);
		assertTrue(video.isPlaying());
		// Sharing pauses playback and starts a chooser whose wrapped intent carries the title and
		// the store link.
		controller.findViewById(R.id.mediacontroller_share).performClick();
		assertFalse(video.isPlaying());
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Final Over Thriller") && text.contains(Holder.PLAY_STORE_LINK));

		controller.findViewById(R.id.mediacontroller_add).performClick();
		Device.choose("Watch Later");
		assertEquals("Added to Watch Later", Device.message());

		// The first pause click resumes the playback that sharing stopped; the second pauses it
		// again.
		controller.mPause.performClick();
		assertTrue(video.isPlaying());
		controller.mPause.performClick();
		assertFalse(video.isPlaying());

		controller.findViewById(R.id.mediacontroller_option).performClick();
		assertEquals("rtsp://media.example/prevod/cr1_2g.mp4", Device.stream());

		// After stopPlayback, the pause button creates a new player instead of resuming, and that
		// player keeps the 2g stream chosen last.
		video.stopPlayback();
		int before = Device.players.size();
		controller.mPause.performClick();
		assertEquals(before + 1, Device.players.size());
		assertEquals("rtsp://media.example/prevod/cr1_2g.mp4", Device.stream());
	}

	@Test
	public void backDocksThePlayerThenLeavesTheListThenFinishes() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		GridView results = SearchTest.search(main, "spin");
		Device.waitFor(() -> results.getVisibility() == View.VISIBLE);
		Device.tap(results, 0);
		View player = main.findViewById(R.id.videoContainer);
		// The open player starts at full width with a left margin of 0. The first back docks it
		// while the results stay shown, the second hides the results and returns to Cricket, and
		// the third finishes Main.
		assertEquals(0, ((RelativeLayout.LayoutParams) player.getLayoutParams()).leftMargin);

		main.onBackPressed();
		assertTrue(((RelativeLayout.LayoutParams) player.getLayoutParams()).leftMargin > 0);
		assertEquals(View.VISIBLE, results.getVisibility());
		main.onBackPressed();
		assertEquals(View.GONE, results.getVisibility());
		assertEquals("Cricket", ((TextView) main.findViewById(R.id.video_channel_list)).getText().toString());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void dragDocksTheTutorialShowsUntilGotItATapEnlargesAndDraggingOffStops() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		Device.tap((GridView) main.findViewById(R.id.channel_layout), 0);
		Device.waitFor(() -> !Device.players.isEmpty() && Device.stream().equals(AD));
		// Only 500 ms of the 30000 ms ad are played, so the drags below happen while the ad is
		// still playing.
		play(500);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main.findViewById(R.id.videoContainer).getLayoutParams();
		View tutorial = main.findViewById(R.id.tutorial_layout);

		// Dragging down from the top docks the player with both margins above 0, and the first
		// dock shows the tutorial.
		drag(main, 160, 60, 160, 400);
		assertTrue(params.leftMargin > 0 && params.topMargin > 0);
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		main.findViewById(R.id.tutorialGotIt).performClick();
		assertEquals(View.GONE, tutorial.getVisibility());

		// A tap on the docked player brings it back to full size with both margins at 0.
		drag(main, 300, 440, 300, 440);
		assertEquals(0, params.leftMargin);
		assertEquals(0, params.topMargin);

		// After Got It, docking a second time leaves the tutorial hidden.
		drag(main, 160, 60, 160, 400);
		assertTrue(params.leftMargin > 0);
		assertEquals(View.GONE, tutorial.getVisibility());

		// Dragging the docked player toward the left edge hides the player layout, stops playback
		// and sends one close tracking request for the ad.
		drag(main, 300, 440, 20, 460);
		assertEquals(View.GONE, main.findViewById(R.id.playerLayout).getVisibility());
		assertFalse(((VideoView) main.findViewById(R.id.image)).isInPlaybackState());
		Device.waitFor(() -> Device.requests("ads.example /track/close") == 1);
	}

	@Test
	public void liveAsksForItsAdThenPlaysTheControllersStreamAndQualityRefetchesIt() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		// The live button asks for a preroll with dvr=live1 and loads a banner into the ad web
		// view before the ad plays.
		main.findViewById(R.id.liveImg).performClick();
		Device.waitFor(() -> !Device.players.isEmpty() && Device.stream().equals(AD));
		assertEquals(1, Device.requests("preroll.streamapp.example /VideoPreRoll?platform=android&id=1224&dvr=live1"));
		assertEquals("http://banner.streamapp.example/AddServ?platform=android&type=1218",
				shadowOf((WebView) main.findViewById(R.id.adPlayer)).getLastLoadedUrl());

		play(Device.STREAM_MS + 500);
		// The live stream carries the feed server's token, and the test expects one 3g controller
		// request that carries the same token.
		String live = "rtsp://live.example/live1_3g?token=" + FeedServer.TOKEN;
		Device.waitFor(() -> Device.stream().equals(live));
		assertEquals(1, Device.requests("controller.example /controller/Controller?id=live1&network=3g&token=" + FeedServer.TOKEN));

		play(500);
		// On live, the quality option makes a new controller request with network=2g.
		controller(main).findViewById(R.id.mediacontroller_option).performClick();
		Device.waitFor(() -> Device.requests("controller.example /controller/Controller?id=live1&network=2g") == 1);

		// Opening live again plays the ad once more and then makes a second 3g controller request.
		main.findViewById(R.id.liveImg).performClick();
		Device.waitFor(() -> Device.stream().equals(AD));
		play(Device.STREAM_MS + 500);
		Device.waitFor(() -> Device.requests("controller.example /controller/Controller?id=live1&network=3g") == 2);
	}
}
