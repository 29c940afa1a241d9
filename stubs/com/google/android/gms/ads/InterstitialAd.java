/* Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad network here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A requested interstitial counts as loaded until shown; each step is logged. */
public class InterstitialAd {
	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void loadAd(AdRequest pAdRequest) {
		Log.i("Ads", "interstitial requested for " + mAdUnitId);
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		Log.i("Ads", "interstitial shown");
		mLoaded = false;
	}
}
