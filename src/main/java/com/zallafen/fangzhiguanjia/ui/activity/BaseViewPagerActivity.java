/*
 * Base for screens built around an image pager: after the base setup it replaces the content view
 * with its own layout, and subclasses insert their layout into its container and fetch the pager
 * and its dot indicator by id.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.view.HackyViewPager;
import com.zallafen.fangzhiguanjia.ui.view.RoundNavigationIndicator;

public abstract class BaseViewPagerActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detial_img_back);
    }
    /**
     * Same pattern as baseSetContentView, but appends to this layout's content_viewpager
     * container, so it needs onCreate to have run first.
     */
    void baseViewpagerSetContentView(int layoutResID) {
         LinearLayout llContent = ((LinearLayout)findViewById(R.id.content_viewpager));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v= inflater.inflate( layoutResID, null);
        assert llContent != null;
        llContent.addView(v);
    }


    /**
     * Resizes the pager's surrounding RelativeLayout to full screen width and half the screen
     * height before returning the pager; on a 1080×1920 display that gives 1080×960. The cast to
     * LinearLayout.LayoutParams requires rl_vp's parent to be a LinearLayout, and the resize
     * repeats on every call.
     */
    ViewPager GetViewpager()  {
      RelativeLayout  rlVp = (RelativeLayout) findViewById(R.id.rl_vp);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) (rlVp!=null?rlVp.getLayoutParams():null);
        assert linearParams != null;
        linearParams.height = height / 2;
        linearParams.width = width;
        assert rlVp != null;
        rlVp.setLayoutParams(linearParams);

       return  (HackyViewPager) findViewById(R.id.vpshow);
    }

    public LinearLayout GetLpoint() {
        return  (RoundNavigationIndicator) findViewById(R.id.point);
    }
}
