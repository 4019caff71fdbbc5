/*
 * Stand-in for the Hyphenate easeui title bar of the chat screen, written from the app's calls (CustomChatFragment:
 * setLeftImageResource, setLeftLayoutClickListener): a left image in a clickable frame, then the title text.
 * Built in code (the stand-ins have no resources).
 */
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final FrameLayout leftLayout;
    private final ImageView leftImage;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#3F51B5"));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        setMinimumHeight(height);
        leftLayout = new FrameLayout(context);
        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftLayout.addView(leftImage, new FrameLayout.LayoutParams(height, height));
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
