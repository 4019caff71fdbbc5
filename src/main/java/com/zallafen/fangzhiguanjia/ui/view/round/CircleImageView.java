package com.zallafen.fangzhiguanjia.ui.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Circular ImageView: the normal drawing is clipped to the largest centred circle, so any
 * drawable (Glide sets non-Bitmap ones) is shown round.
 */
public class CircleImageView extends ImageView {
    private final Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The circle is centred with a radius of half the shorter side. A 100x80 view gets radius
        // 40.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
