/* Stand-in for Google Analytics' EasyTracker, which no reachable registry serves: it logs what it would report. */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity pActivity) {
		Log.i("EasyTracker", "activity start: " + pActivity.getClass().getSimpleName());
	}

	public void activityStop(Activity pActivity) {
		Log.i("EasyTracker", "activity stop: " + pActivity.getClass().getSimpleName());
	}
}
