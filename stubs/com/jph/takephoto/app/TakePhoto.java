/*
 * Stand-in for the TakePhoto library's TakePhoto interface, written from the calls of the app's photo
 * helpers (utils/photo/SelectHeadTools): pick pictures from the gallery or take one with the camera, with
 * or without compression; the answer comes back through the TakeResultListener (the TakePhotoActivity or
 * TakePhotoFragment), which hands its onActivityResult to onActivityResult here.
 */
package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    /** Starts the system's picture pick (the app always asks for one picture). */
    void onPickMultiple(int limit);

    /** Starts the system's camera; the picture comes back as a Uri or as the camera's small bitmap. */
    void onPickFromCapture();

    /** The app always turns compression on: each picture gets a compressed copy (TImage.getCompressPath). */
    void onEnableCompress(boolean enable);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
