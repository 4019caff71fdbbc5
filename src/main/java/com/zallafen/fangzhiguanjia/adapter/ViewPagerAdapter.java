/*
 * Pager adapter that shows a caller-built list of ImageViews. It adds each view to the pager when
 * its page is created and removes it when the page is destroyed, and the view itself serves as the
 * page key.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pager over ready-made picture views, one page per ImageView; url keeps the pictures' relative
 * paths.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> imgs;
    private ArrayList<String> url;

    public void setImgs(ArrayList<ImageView> imgs) {
        this.imgs = imgs;
    }

    public void setUrl(ArrayList<String> url) {
        this.url = url;
    }

    @Override
    public int getCount() {
        // setImgs must run first; the page count is the size of the view list, and url plays no
        // part in it.
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imgs.get(position));
        return imgs.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
