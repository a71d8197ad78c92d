// Stand-in for the analytics tracker: it sends nothing (see the class comment).
package com.google.analytics.tracking.android;

import android.app.Activity;

/**
 * Stand-in for the analytics service's tracker: it takes the activity starts and stops it is told
 * of and sends nothing anywhere.
 */
public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
