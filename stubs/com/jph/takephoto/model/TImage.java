/*
 * Stand-in for the TakePhoto library's TImage, written from the app's calls: one picked or captured picture, as
 * the path of its compressed copy (the only path the app reads), a readable file in the app's cache folder.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
