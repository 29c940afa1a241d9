/* Stand-in for the Chartboost SDK, which no reachable registry serves: no ad network here. */
package com.chartboost.sdk;

import android.util.Log;

/** Nothing is ever cached here, so there is never an interstitial to show. */
public class Chartboost {
	public static boolean hasInterstitial(String pLocation) {
		Log.i("Chartboost", "interstitial asked for at " + pLocation);
		return false;
	}

	public static void showInterstitial(String pLocation) {
		Log.i("Chartboost", "interstitial shown at " + pLocation);
	}
}
