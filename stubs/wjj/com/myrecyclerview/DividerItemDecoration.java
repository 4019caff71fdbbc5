/*
 * Stand-in for the myrecyclerview library's DividerItemDecoration, written from the app's calls: draws a
 * one-pixel grey line after each row of a RecyclerView, under it for LinearLayout.VERTICAL lists and to its
 * right for LinearLayout.HORIZONTAL ones.
 */
package wjj.com.myrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SIZE = 1;
    private final int orientation;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, SIZE);
        } else {
            outRect.set(0, 0, SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayout.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + SIZE, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + SIZE, child.getBottom(), paint);
            }
        }
    }
}
