package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's StartAppAd (ad services are not rebuilt): every call does nothing.
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * Loads nothing, unlike StartApp's, which fetches an ad.
     */
    public void loadAd() {
    }

    public void onBackPressed() {
    }
}
