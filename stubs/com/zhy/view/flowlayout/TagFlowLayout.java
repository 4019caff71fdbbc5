/*
 * Stand-in for the FlowLayout library's TagFlowLayout, written from the app's calls: a FlowLayout whose
 * children are the tag views of a TagAdapter. A tap selects that one tag (single selection: the selected
 * view gets setSelected(true), and setChecked(true) when it is Checkable), tells the OnSelectListener the
 * selected positions and then the OnTagClickListener which tag was tapped.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(this, i, adapter.getItem(i));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            addView(view);
        }
        showSelected(adapter.getSelectedList());
    }

    private void onTagTapped(View view, int position) {
        // Tapping always selects just this tag, even when it is already selected; in the library a
        // tap toggles the tag and, by default, several can be selected.
        Set<Integer> selected = new HashSet<>();
        selected.add(position);
        tagAdapter.setSelectedList(selected);
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    /** Marks the children at the given positions selected and all others not selected. */
    void showSelected(Set<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean on = positions.contains(i);
            child.setSelected(on);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(on);
            }
        }
    }
}
