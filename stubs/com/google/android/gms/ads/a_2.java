package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener under the short name a_2: an AdListener whose load
 * failure arrives as a(int).
 */
public class a_2 extends AdListener {

    public void a(int errorCode) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }
}
