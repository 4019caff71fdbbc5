/*
 * Stand-in for the banner library's ImageLoader, written from the app's calls: a page is an ImageView
 * filling the banner; the app's subclass loads the picture into it (displayImage).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
