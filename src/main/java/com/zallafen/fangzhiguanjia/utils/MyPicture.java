package com.zallafen.fangzhiguanjia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a drawable or mipmap resource into a Bitmap with little memory: RGB_565 straight from
 * the raw resource stream.
 */
public class MyPicture {

    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha; a 100x100 image takes
        // 20000 bytes.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // The raw stream skips density scaling, so the bitmap keeps the file's own pixel size.
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is null when the resource cannot be decoded.
        return bitmap;
    }
}
