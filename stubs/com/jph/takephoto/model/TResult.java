/*
 * Stand-in for the TakePhoto library's TResult, written from the app's calls: the pictures of one pick or
 * capture.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
