package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial under the short name i: InterstitialAd (see
 * there) with a(String) the ad unit id, a(AdListener) the listener and a(AdRequest) the load.
 */
public class i extends InterstitialAd {

    public i(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public void a(AdRequest request) {
        loadAd(request);
    }
}
