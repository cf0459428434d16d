package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (ad services are not rebuilt): there is never
 * an ad to give. Each load reports no fill to the listener's onAdFailedToLoad on the main
 * thread, isLoaded() stays false and show() shows nothing. Only a test may call
 * simulateLoaded(): then isLoaded() is true, the listener hears onAdLoaded(), and the next show()
 * shows nothing and reports the ad closed (onAdClosed()) on the main thread.
 */
public class InterstitialAd {
    AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports no fill here; the real InterstitialAd requests an ad from the network and
     * calls onAdLoaded when one arrives.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new NoFillRunnable(this));
    }

    /** Whether an ad is ready to show. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad if one is ready. */
    public void show() {
        if (loaded) {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new AdClosedRunnable(this));
        }
    }

    /** For tests only: acts as if an ad had loaded. */
    public void simulateLoaded() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
