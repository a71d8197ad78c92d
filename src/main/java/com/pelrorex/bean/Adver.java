/*
 * Holds a skip flag plus one string per named player or ad event, filled through setters and read
 * back through getters. The class does no parsing and has no behaviour beyond storing values. It
 * also has no rule tying one field to another. The only difference between setters is that some
 * trim their input and others store it as given.
 */
package com.pelrorex.bean;

public class Adver {

	/**
	 * The flag is text rather than a boolean, so callers compare strings. It reads "false" until
	 * setSkipable replaces it, and null may be stored here.
	 */
	private String skipable = "false";
	/**
	 * These fields start null, so the getter for any field that was never set returns null.
	 */
	private String start, mUrl, onClick, mImpression, createView, event,
			complete, acceptInvitation, close, expand, firstQuartile,
			fullscreen, midpoint, mute, play, pause, resume, rewind, stop,
			thirdQuartile, unmount, replay;

	public String getSkipable() {
		return skipable;
	}

	public void setSkipable(String skipable) {
		this.skipable = skipable;
	}

	public String getStart() {
		return start;
	}

	/**
	 * This setter and the setters for skipable, mUrl, onClick and mImpression store their argument
	 * untrimmed. They accept null, and surrounding spaces stay in the stored value.
	 */
	public void setStart(String start) {
		this.start = start;
	}

	public String getmUrl() {
		return mUrl;
	}

	/**
	 * The parameter spelling differs from the field name, but the value goes into mUrl and getmUrl
	 * returns it.
	 */
	public void setmUrl(String mURL) {
		this.mUrl = mURL;
	}

	public String getOnClick() {
		return onClick;
	}

	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public String getmImpression() {
		return mImpression;
	}

	public void setmImpression(String mImpression) {
		this.mImpression = mImpression;
	}

	public String getAcceptInvitation() {
		return acceptInvitation;
	}

	public void setAcceptInvitation(String acceptInvitation) {
		// trim() runs before the assignment, so a null argument throws NullPointerException and
		// leaves the field unchanged. For example, "  abc " is stored as "abc". Every setter from
		// here to the end of the class trims in the same way.
		this.acceptInvitation = acceptInvitation.trim();
	}

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close.trim();
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event.trim();
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete.trim();
	}

	public String getCreateView() {
		return createView;
	}

	public void setCreateView(String createView) {
		this.createView = createView.trim();
	}

	public String getExpand() {
		return expand;
	}

	public void setExpand(String expand) {
		this.expand = expand.trim();
	}

	public String getFirstQuartile() {
		return firstQuartile;
	}

	public void setFirstQuartile(String firstQuartile) {
		this.firstQuartile = firstQuartile.trim();
	}

	public String getFullscreen() {
		return fullscreen;
	}

	public void setFullscreen(String fullscreen) {
		this.fullscreen = fullscreen.trim();
	}

	public String getMidpoint() {
		return midpoint;
	}

	public void setMidpoint(String midpoint) {
		this.midpoint = midpoint.trim();
	}

	public String getMute() {
		return mute;
	}

	public void setMute(String mute) {
		this.mute = mute.trim();
	}

	public String getPlay() {
		return play;
	}

	public void setPlay(String play) {
		this.play = play.trim();
	}

	public String getPause() {
		return pause;
	}

	public void setPause(String pause) {
		this.pause = pause.trim();
	}

	public String getReplay() {
		return replay;
	}

	public void setReplay(String replay) {
		this.replay = replay.trim();
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume.trim();
	}

	public String getRewind() {
		return rewind;
	}

	public void setRewind(String rewind) {
		this.rewind = rewind.trim();
	}

	public String getStop() {
		return stop;
	}

	public void setStop(String stop) {
		this.stop = stop.trim();
	}

	public String getUnmount() {
		return unmount;
	}

	public void setUnmount(String unmount) {
		this.unmount = unmount.trim();
	}

	public String getThirdQuartile() {
		return thirdQuartile;
	}

	public void setThirdQuartile(String thirdQuartile) {
		this.thirdQuartile = thirdQuartile.trim();
	}

}
