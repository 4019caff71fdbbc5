/*
 * Stand-in for the FlowLayout library's TagAdapter, written from the app's calls: hands a TagFlowLayout one
 * view per item of a list (getView) and keeps which positions are selected (setSelectedList).
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setSelectedList(int... poss) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poss) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        selected.clear();
        selected.addAll(set);
        if (layout != null) {
            layout.showSelected(selected);
        }
    }

    Set<Integer> getSelectedList() {
        return selected;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
