package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt): a request that
 * carries nothing.
 */
public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
