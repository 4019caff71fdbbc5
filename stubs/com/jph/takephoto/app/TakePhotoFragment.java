/*
 * Stand-in for the TakePhoto library's TakePhotoFragment, written from the app's calls: a support (v4)
 * Fragment that owns a TakePhoto (getTakePhoto; it starts the pick or the camera from this fragment, so
 * the answer comes back to this fragment's onActivityResult), and receives the answer in takeSuccess,
 * takeFail or takeCancel, which subclasses override (and call super; these do nothing).
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TResult;

public class TakePhotoFragment extends Fragment implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
