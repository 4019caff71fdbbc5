package com.zallafen.fangzhiguanjia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's ImageView for icons set with setImageBitmap and for tappable pictures; it adds
 * nothing to ImageView.
 */
public class MyImageView extends ImageView {

    /**
     * Only the XML constructor exists.
     */
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
