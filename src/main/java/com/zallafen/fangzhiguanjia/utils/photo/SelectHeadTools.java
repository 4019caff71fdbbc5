/*
 * Holds no state but the gallery limit; the picked files reach the caller only through the
 * TakePhoto it passed in.
 */
package com.zallafen.fangzhiguanjia.utils.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jph.takephoto.app.TakePhoto;

/**
 * 选择图片：弹出 拍照 / 从相册选择 / 取消，用传入的 TakePhoto 拍照或从相册选取（开启压缩，结果在
 * TakePhoto 的 takeSuccess 里取 getCompressPath）。setLimit 在 openDialog 之后调用，所以选择时才读取张数。
 */
public class SelectHeadTools {
    /**
     * Maximum number of gallery pictures, one until setLimit changes it; it is read when the user
     * taps an item, not when the dialog opens.
     */
    private int limit = 1;

    public void openDialog(Activity activity, final TakePhoto takePhoto) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        takePhoto.onEnableCompress(true);
                        // Item 0 is the camera and item 1 the gallery; the cancel button has no
                        // listener and only closes the dialog.
                        if (which == 0) {
                            takePhoto.onPickFromCapture();
                        } else {
                            takePhoto.onPickMultiple(limit);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
