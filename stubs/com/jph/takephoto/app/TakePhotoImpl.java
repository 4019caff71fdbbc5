/*
 * Stand-in for the TakePhoto library's TakePhotoImpl, written from the calls of the app's photo helpers.
 * Camera and gallery are the device's own: picking starts ACTION_PICK for image/* and capturing starts
 * MediaStore.ACTION_IMAGE_CAPTURE, both with startActivityForResult from the activity or fragment that
 * owns this object. The camera gets no output Uri (a file:// one may not leave the app and a content one
 * needs a provider in the manifest), so it answers a Uri or its small bitmap ("data"), which is saved to a
 * file in the cache folder. The answered picture (a file:// or content:// Uri) becomes a TImage: "compression"
 * (always on, as the app asks) copies it into the app's cache folder, so the compress path is always a readable
 * local file. RESULT_CANCELED (or any other result than RESULT_OK) means takeCancel.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK = 1005;
    private static final int CAPTURE = 1006;

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    private Context context() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onPickMultiple(int limit) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, PICK);
    }

    @Override
    public void onPickFromCapture() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE);
    }

    @Override
    public void onEnableCompress(boolean enable) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK && requestCode != CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        TResult result = new TResult(images);
        try {
            Uri uri = null;
            if (data != null && data.getData() != null) {
                uri = data.getData();
            } else if (data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                uri = Uri.fromFile(saveBitmap((Bitmap) data.getParcelableExtra("data")));
            }
            if (uri == null) {
                listener.takeFail(result, "没有获取到图片");
                return;
            }
            images.add(new TImage(copyToCache(uri).getPath()));
        } catch (IOException e) {
            listener.takeFail(result, "图片读取失败：" + e.getMessage());
            return;
        }
        listener.takeSuccess(result);
    }

    private File saveBitmap(Bitmap bitmap) throws IOException {
        File file = new File(context().getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    private File copyToCache(Uri uri) throws IOException {
        Context context = context();
        File file = new File(context.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
