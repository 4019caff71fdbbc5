/*
 * Nothing changes on screen until draw() runs, so callers set the count and the page first and
 * call draw() again after each page change.
 */
package com.zallafen.fangzhiguanjia.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of round dots under an image pager: setLenght gives the number of dots, setSelected the
 * current page, and draw() rebuilds the dots from both.
 */
public class RoundNavigationIndicator extends LinearLayout {
    private int lenght;
    private int selected;

    public RoundNavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLenght(int lenght) {
        this.lenght = lenght;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void draw() {
        removeAllViews();
        // Dots are 8 dp: at density 2.0 that is 16 px with 8 px margins on each side, so each dot
        // takes 32 px of the row.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < lenght; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Only the dot whose index equals selected is white; a selected value outside
            // 0..lenght-1 leaves every dot grey, and a lenght of 0 leaves the row empty.
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x88888888);
            View v = new View(getContext());
            v.setBackgroundDrawable(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(v, lp);
        }
    }
}
