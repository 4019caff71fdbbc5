/*
 * Stand-in for the TakePhoto library's TImage, written from the app's calls: one picked or captured picture,
 * its original path (a file path, or the content Uri it came from) and, with compression on, the path of
 * the compressed copy, a readable file in the app's cache folder.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
