package com.google.android.gms.ads;

/**
 * Part of the InterstitialAd stand-in: reports to its listener that the shown ad was closed.
 */
class AdClosedRunnable implements Runnable {
    final InterstitialAd ad;

    AdClosedRunnable(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (ad.listener != null) {
            ad.listener.onAdClosed();
        }
    }
}
