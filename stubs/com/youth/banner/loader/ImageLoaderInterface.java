/*
 * Stand-in for the banner library's ImageLoaderInterface, written from the app's calls: makes the view of a
 * Banner page and shows one picture (path) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
