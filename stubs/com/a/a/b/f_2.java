package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Adapter under the short name f_2 for Universal Image Loader's DisplayImageOptions.Builder.
 * Reading of the letters, from the callers: the int setters are the placeholder images in the
 * builder's order, a(int) and b(int) the image while loading (the loader has two names for it),
 * c(int) the image for an empty URI, d(int) the image on failure; the boolean setters b, c, d
 * are caching in memory, caching on disk and honouring EXIF orientation; a(Bitmap.Config) is the
 * bitmap config; d() builds.
 */
public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public f_2 a(int imageRes) {
        builder.showImageOnLoading(imageRes);
        return this;
    }

    public f_2 b(int imageRes) {
        builder.showImageOnLoading(imageRes);
        return this;
    }

    public f_2 c(int imageRes) {
        builder.showImageForEmptyUri(imageRes);
        return this;
    }

    public f_2 d(int imageRes) {
        builder.showImageOnFail(imageRes);
        return this;
    }

    public f_2 b(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 c(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 d(boolean considerExifParams) {
        builder.considerExifParams(considerExifParams);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public d_2 d() {
        return new d_2(builder.build());
    }
}
