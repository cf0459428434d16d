package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's StartAppSDK (ad services are not rebuilt): init does nothing.
 */
public class StartAppSDK {

    /**
     * Ignores its arguments; the real init starts the SDK with that application id.
     */
    public static void init(Context context, String applicationId, boolean returnAds) {
    }
}
