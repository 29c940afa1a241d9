/* Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad network here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** The banner's place in the layout; it logs the requests it would send. */
public class AdView extends View {
	public AdView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void loadAd(AdRequest pAdRequest) {
		Log.i("Ads", "banner requested");
	}
}
