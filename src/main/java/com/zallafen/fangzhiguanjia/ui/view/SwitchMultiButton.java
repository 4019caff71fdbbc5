/*
 * setText must be called before anything shows: it replaces all tabs, selects position 0 without
 * firing the listener, and returns the button so calls can be chained.
 */
package com.zallafen.fangzhiguanjia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Segmented control: one tab per text, the first selected at start. Tapping a tab selects it and
 * calls the OnSwitchListener with its position and text.
 */
public class SwitchMultiButton extends LinearLayout {
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SwitchMultiButton setText(List<String> texts) {
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            final TextView tab = new TextView(getContext());
            tab.setText(texts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            // The listener field is read at click time, so it may be set before or after setText;
            // the tab is recoloured before the listener runs.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (onSwitchListener != null) {
                        onSwitchListener.onSwitch(position, tab.getText().toString());
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row's width.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // With an empty list there are no children, so this selects nothing.
        select(0);
        return this;
    }

    /**
     * Recolours every child so only one tab looks selected; the cast holds because setText adds
     * only TextViews. The selected tab is blue with white text, the others the reverse.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == position ? 0xFF2C9CF0 : 0xFFFFFFFF);
            tab.setTextColor(i == position ? 0xFFFFFFFF : 0xFF2C9CF0);
        }
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
