package com.zallafen.fangzhiguanjia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round text avatar: a filled circle with the first character of a name in the middle, shown
 * where there is no picture.
 */
public class CircleTextImage extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill colour is fixed and the text is white over it.
        paint.setColor(0xFF4A90E2);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void setText4CircleImage(String userName) {
        // Shows the first character of the name. A null or empty name shows nothing.
        setText(TextUtils.isEmpty(userName) ? "" : userName.substring(0, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before the text so the text lands on top. The radius is half the
        // shorter side: 40x30 gives 15.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
