package com.zallafen.fangzhiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Template for fragments that name their layout in getLayoutId(): onCreateView inflates it, then
 * runs initView (look up views) and initData (load data). findView looks up in that layout.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // initView runs first so initData can use the views it found. findView works only after
        // rootView is set above.
        initView();
        initData();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked. A wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T) rootView.findViewById(id);
    }
}
