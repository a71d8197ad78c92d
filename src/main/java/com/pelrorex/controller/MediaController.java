/*
 * Inflates the control layout into this frame and wires its controls. Pause/play drives the
 * attached VideoView or asks Main to resume, the seek bar seeks the video, and the share, add and
 * quality buttons are forwarded to Main. While the controller is shown, a self-reposting runnable
 * refreshes the seek bar, both time labels and the pause icon once a second. The video field is
 * set by VideoView.setMediaController, and until then the playback controls only reach Main.
 */
package com.pelrorex.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvilia.sports.Main;
import com.obvilia.sports.R;

import java.util.Locale;

/**
 * The player's controls, laid over the video: the title, share, add and quality buttons on top,
 * pause/play in the middle, and the position with its seek bar below.
 */
public class MediaController extends FrameLayout {

	public View topBar;
	public View bottmBar;
	public ImageView mPause;
	private Main main;
	/** The video this controller lies over; VideoView.setMediaController sets it. */
	VideoView video;
	private SeekBar progress;
	private TextView current;
	private TextView total;

	/**
	 * Stops without reposting when the video is gone or the controller is hidden, so show must
	 * post it again.
	 */
	private final Runnable updater = new Runnable() {
		public void run() {
			if (video != null && getVisibility() == VISIBLE) {
				int duration = video.getDuration();
				int position = video.getCurrentPosition();
				// Avoids dividing by a duration of -1 before the video is prepared. The position
				// is scaled to the bar's 0–1000 range in long arithmetic: 30 000 of 120 000 ms
				// gives 250.
				if (duration > 0)
					progress.setProgress((int) (1000L * position / duration));
				current.setText(time(position));
				// Clamped so an unprepared video shows 00:00 instead of a negative time.
				total.setText(time(Math.max(duration, 0)));
				mPause.setImageResource(video.isPlaying() ? R.drawable.pause : R.drawable.play);
				postDelayed(this, 1000);
			}
		}
	};

	public MediaController(Main context, String title) {
		super(context);
		main = context;
		LayoutInflater.from(context).inflate(R.layout.media_controller_layout, this);
		topBar = findViewById(R.id.mediacontroller_topBar);
		bottmBar = findViewById(R.id.mediacontroller_bottomBar);
		mPause = (ImageView) findViewById(R.id.mediacontroller_pause);
		progress = (SeekBar) findViewById(R.id.mediacontroller_progress);
		current = (TextView) findViewById(R.id.mediacontroller_current_duration);
		total = (TextView) findViewById(R.id.mediacontroller_total_duration);
		((TextView) findViewById(R.id.mediacontroller_title)).setText(title);
		// A fixed 1000 steps, so a bar value is a per-mille of the duration whatever the video's
		// length.
		progress.setMax(1000);

		mPause.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// With no prepared stream there is nothing to toggle, so Main is asked to resume
				// playback instead.
				if (video == null || !video.isInPlaybackState())
					main.resumeVideoView();
				else if (video.isPlaying())
					video.pause();
				else
					video.start();
				mPause.setImageResource(video != null && video.isPlaying() ? R.drawable.pause : R.drawable.play);
			}
		});
		progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
				// fromUser keeps the updater's own setProgress calls from seeking. Value 500 on a
				// 90 000 ms video seeks to 45 000 ms.
				if (fromUser && video != null && video.getDuration() > 0)
					video.seekTo((int) ((long) video.getDuration() * value / 1000));
			}

			public void onStartTrackingTouch(SeekBar bar) {
			}

			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
		findViewById(R.id.mediacontroller_share).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				main.share();
			}
		});
		findViewById(R.id.mediacontroller_add).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				main.playerAddToOnClick(v);
			}
		});
		findViewById(R.id.mediacontroller_option).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				main.changeStream();
			}
		});
	}


	/**
	 * Minutes are not wrapped into hours: 3 725 000 ms gives 62:05.
	 */
	private static String time(int ms) {
		int seconds = ms / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	public void show() {
		setVisibility(VISIBLE);
		// Removed first so repeated show calls leave a single running updater.
		removeCallbacks(updater);
		post(updater);
	}

	public void hide() {
		setVisibility(GONE);
		removeCallbacks(updater);
	}
}
