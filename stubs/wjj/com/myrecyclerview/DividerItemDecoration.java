/*
 * Stand-in for the myrecyclerview library's DividerItemDecoration, written from the app's calls: draws a
 * one-pixel grey line under each row of a vertical RecyclerView (the app's only use, LinearLayout.VERTICAL).
 */
package wjj.com.myrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SIZE = 1;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + SIZE, paint);
        }
    }
}
