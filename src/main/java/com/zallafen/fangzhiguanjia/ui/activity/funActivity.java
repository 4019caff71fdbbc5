/*
 * Displays a single static image with no interactions. initView loads R.drawable.function into the
 * icon view through a Utils resize helper. onDestroy requests a garbage collection after the
 * activity is torn down.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.utils.Utils;

public class funActivity extends Base {

    private ImageView icon;
    private Bitmap bitmap;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initParms(Intent it) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_fun;
    }

    @Override
    public void initView(View view) {
        icon = (ImageView) findViewById(R.id.icon);
        Utils u = new Utils();
        u.getresizeimg_s_int(getApplicationContext(), R.drawable.function, icon);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
