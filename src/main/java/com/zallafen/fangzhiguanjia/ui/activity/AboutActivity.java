/*
 * Shows a static screen from the holeimage layout, with a toolbar titled 关于 whose navigation icon
 * closes the activity. initView styles the toolbar and installs it as the action bar, and
 * setListener then attaches the close handler, so initView must run first or tool is still null.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zallafen.fangzhiguanjia.R;

/**
 * 关于
 */
public class AboutActivity extends Base {
    private Toolbar tool;
    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initParms(Intent it) {

    }

    @Override
    public int bindLayout() {
        return R.layout.holeimage;
    }

    @Override
    public void initView(View view) {
        tool = $(R.id.toolbar);
        tool.setTitle("关于");
        tool.setTitleTextColor(getResources().getColor(R.color.main_text));
        tool.setNavigationIcon(R.drawable.row_left);
        setSupportActionBar(tool);
        setSetStatusBarColor(true);
    }

    @Override
    public void setListener() {
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection, and the runtime may ignore it.
        System.gc();
    }
}
