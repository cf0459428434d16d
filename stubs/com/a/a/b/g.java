package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Adapter under the short name g for Universal Image Loader's ImageLoader.
 */
public class g {
    private static final g instance = new g();

    /** The one loader. */
    public static g a() {
        return instance;
    }

    /** Initialises the loader; later calls keep the first configuration. */
    public void a(h configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** Loads the image at uri (file://, http://, ...) into imageView. */
    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }
}
