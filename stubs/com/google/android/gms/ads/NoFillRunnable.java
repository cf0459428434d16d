package com.google.android.gms.ads;

/**
 * Part of the InterstitialAd stand-in: reports to its listener that no ad came.
 */
class NoFillRunnable implements Runnable {
    final InterstitialAd ad;

    NoFillRunnable(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // 3: no fill, the ad server had no ad to give.
        if (ad.listener != null) {
            ad.listener.onAdFailedToLoad(3);
        }
    }
}
