package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: onAdLoaded() is called when an ad has loaded,
 * onAdClosed() when it is closed, onAdFailedToLoad(int) when no ad came. Each does nothing
 * unless overridden.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
