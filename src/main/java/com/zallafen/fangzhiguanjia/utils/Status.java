/*
 * Sets or clears the translucent status bar flag by changing the window's flag bits and writing
 * the attributes back.
 */
package com.zallafen.fangzhiguanjia.utils;

import android.annotation.TargetApi;
import android.view.Window;
import android.view.WindowManager;

public class Status {
    @TargetApi(19)
    public void setTranslucentStatus(Window win, boolean on) {
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
