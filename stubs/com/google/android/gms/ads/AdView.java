package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view (ad services are not rebuilt): an empty view
 * that layouts can inflate; loading an ad does nothing, so no banner is ever shown.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, unlike the real AdView, which requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
