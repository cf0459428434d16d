package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request builder under the short name f: a() builds an
 * AdRequest.
 */
public class f {

    public AdRequest a() {
        return new AdRequest();
    }
}
