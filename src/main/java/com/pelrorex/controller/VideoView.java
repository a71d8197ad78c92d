/*
 * A SurfaceView that owns at most one MediaPlayer at a time, created fresh by setVideoURI after
 * the previous one is released and then prepared asynchronously. The player is attached to the
 * surface once both exist, in either order. Once the player is prepared, its metadata decides
 * whether pause and seek are allowed; until then every control method does nothing or returns a
 * neutral value. Prepare and playback errors release the player and show a dialog, whose only
 * button reports completion to the outside listener with the failed player.
 */
package com.pelrorex.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.Metadata;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.obvilia.sports.R;

/**
 * Plays one stream at a time on its own MediaPlayer and shows it on this surface. A playback
 * error is shown in a dialog whose button ends playback as completion does.
 */
public class VideoView extends SurfaceView implements android.widget.MediaController.MediaPlayerControl,
		SurfaceHolder.Callback {

	/**
	 * Null before the first setVideoURI and after each release; replaced on every new uri.
	 */
	private MediaPlayer mediaPlayer;
	private SurfaceHolder holder;
	/**
	 * Set by the prepared callback and cleared by release, which runs before each new player is
	 * made.
	 */
	private boolean prepared = false;
	/**
	 * Both start as true and are read again from the metadata on each prepare; seekTo checks
	 * canSeek.
	 */
	private boolean canPause = true;
	private boolean canSeek = true;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaController mediaController;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setVideoURI(Uri uri) {
		// Releasing first means a second call abandons the earlier stream, whether it was prepared
		// or not.
		release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				// The metadata may be null. A null result or a missing key counts as allowed, so
				// only an explicit false turns off pause or seek.
				Metadata data = MediaPlayerInternals.getMetadata(mp, false, false);
				canPause = data == null || !data.has(Metadata.PAUSE_AVAILABLE)
						|| data.getBoolean(Metadata.PAUSE_AVAILABLE);
				canSeek = data == null || !data.has(Metadata.SEEK_AVAILABLE)
						|| data.getBoolean(Metadata.SEEK_AVAILABLE);
				if (onPreparedListener != null)
					onPreparedListener.onPrepared(mp);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				if (onCompletionListener != null)
					onCompletionListener.onCompletion(mp);
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				showError(what);
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				return true;
			}
		});
		try {
			// If the surface does not exist yet, surfaceCreated attaches it later.
			if (holder != null)
				mediaPlayer.setDisplay(holder);
			mediaPlayer.setDataSource(getContext(), uri);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// A uri or data source that fails at once goes through the same dialog as playback
			// errors.
			showError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
		}
	}

	private void showError(int what) {
		// Taken before release clears the field, so the dialog's button can still pass on the
		// failed player, which has been released by then.
		final MediaPlayer failed = mediaPlayer;
		release();
		new AlertDialog.Builder(getContext())
				.setTitle(R.string.VideoView_error_title)
				.setMessage(what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK
						? R.string.VideoView_error_text_invalid_progressive_playback
						: R.string.VideoView_error_text_unknown)
				.setPositiveButton(R.string.VideoView_error_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (onCompletionListener != null)
							onCompletionListener.onCompletion(failed);
					}
				})
				.setCancelable(false)
				.show();
	}

	private void release() {
		if (mediaPlayer != null) {
			// reset returns the player to idle before release, and clearing the field makes every
			// later call see no player.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
	}

	/** True once a stream is prepared, until it is stopped or fails. */
	public boolean isInPlaybackState() {
		return mediaPlayer != null && prepared;
	}

	public void stopPlayback() {
		// stop is called only on a prepared player; otherwise release alone ends it.
		if (isInPlaybackState())
			mediaPlayer.stop();
		release();
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	/** Lays the controller over the video in this view's parent; null takes the current one off. */
	public void setMediaController(MediaController controller) {
		// Takes the previous controller out of whatever parent holds it before the new one
		// replaces it.
		if (mediaController != null && mediaController.getParent() != null)
			((ViewGroup) mediaController.getParent()).removeView(mediaController);
		mediaController = controller;
		if (controller != null)
			controller.video = this;
		// The controller becomes a full-size sibling in this view's parent, so it only appears if
		// this view is already attached; otherwise only its video link is set.
		if (controller != null && getParent() != null)
			((ViewGroup) getParent()).addView(controller, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void start() {
		if (isInPlaybackState())
			mediaPlayer.start();
	}

	@Override
	public void pause() {
		if (isInPlaybackState() && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public int getDuration() {
		// -1 before preparation, which MediaController checks before dividing by the duration.
		return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
	}

	@Override
	public int getCurrentPosition() {
		return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void seekTo(int msec) {
		if (isInPlaybackState() && canSeek)
			mediaPlayer.seekTo(msec);
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		// Buffering is not tracked, so this is 0 whatever the stream's state.
		return 0;
	}

	@Override
	public boolean canPause() {
		return canPause;
	}

	@Override
	public boolean canSeekBackward() {
		return canSeek;
	}

	@Override
	public boolean canSeekForward() {
		return canSeek;
	}

	@Override
	public int getAudioSessionId() {
		return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
	}

	/**
	 * The surface may arrive before or after the player, and whichever comes second makes the
	 * connection.
	 */
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		holder = surfaceHolder;
		if (mediaPlayer != null)
			mediaPlayer.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Detaching stops the player from drawing to a destroyed surface; playback itself is not
		// stopped here.
		holder = null;
		if (mediaPlayer != null)
			mediaPlayer.setDisplay(null);
	}
}
