package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: a() is called when an ad has loaded, c() when it
 * is closed, onAdFailedToLoad(int) when no ad came. Each does nothing unless overridden.
 */
public class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
