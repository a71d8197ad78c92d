/*
 * Runs Main.bannerCall on the activity's UI thread, then cancels and clears Main.refresh; failures
 * are only printed.
 */
package com.obvilia.sports;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	@Override
	public void run() {
		Main.activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Main.bannerCall();
					Main.refresh.cancel();
					Main.refresh = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
