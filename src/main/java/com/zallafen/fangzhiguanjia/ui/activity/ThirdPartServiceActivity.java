/*
 * Shows a list of third-party service entries for one service type and reloads it from the server
 * whenever the user picks another type tab. The shared `type` field holds the current type string.
 * Each type tab handler first calls reset() to grey out all five tabs, then sets `type`,
 * highlights its own tab and calls getdata(). getdata() posts `type` as service_type and, when the
 * reply arrives, puts a fresh YHAd adapter on the list. The logistics tab is the exception: it
 * opens logisticsActivity and leaves `type`, the tab styling and the list as they were.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.YHAd;
import com.zallafen.fangzhiguanjia.bean.GdYhYc;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ThirdPartServiceActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout activityThirdPartService;
    private CustomToolBar tool;
    /**
     * Scratch slot shared by reset() and every tab handler. Each assignment is bounded and
     * attached to one tab straight away, so its value between calls means nothing.
     */
    private Drawable drawable;
    private TextView txtGd;
    private TextView txtYh;
    private TextView txtWl;
    private TextView txtJc;
    private TextView tctYc;
    private ListView lv;
    /**
     * The current service type sent as service_type. getdata() reads it when the request is built,
     * so it must be set before each getdata() call.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_third_part_service);
        initView();
    }

    private void initView() {
        // Default type for the first load. It must be set before the getdata() call below, which
        // reads it.
        type = "验货";

        activityThirdPartService = (LinearLayout) findViewById(R.id.activity_third_part_service);
        tool = (CustomToolBar) findViewById(R.id.tool);
        txtGd = (TextView) findViewById(R.id.txt_gd);
        txtYh = (TextView) findViewById(R.id.txt_yh);
        txtWl = (TextView) findViewById(R.id.txt_wl);
        txtJc = (TextView) findViewById(R.id.txt_jc);
        tctYc = (TextView) findViewById(R.id.tct_yc);
        lv = (ListView) findViewById(R.id.lv);
        // The first fetch starts before any tab is tapped and before reset() has run, so the
        // initial tab styling comes from the layout.
        getdata();

        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });

        txtGd.setOnClickListener(this);
        txtYh.setOnClickListener(this);
        txtJc.setOnClickListener(this);
        txtWl.setOnClickListener(this);
        tctYc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            //跟单
            case R.id.txt_gd:
                // reset() returns all five tabs to their unselected icon and minor_text colour, so
                // only the tab styled below looks selected.
                reset();
                type = "跟单";
                drawable = getResources().getDrawable(R.drawable.gd);
                // setCompoundDrawables draws nothing without bounds, so the icon is first given
                // bounds of its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtGd.setCompoundDrawables(null, drawable, null, null);
                txtGd.setTextColor(getResources().getColor(R.color.main_text));
                getdata();

                break;
            //验货
            case R.id.txt_yh:
                reset();
                type = "验货";
                drawable = getResources().getDrawable(R.drawable.yh);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtYh.setCompoundDrawables(null, drawable, null, null);
                txtYh.setTextColor(getResources().getColor(R.color.main_text));
                getdata();
                break;
            //物流
            case R.id.txt_wl:
                // Logistics opens its own screen with no reset() and no getdata(), so the
                // previously selected tab stays highlighted and the list keeps its contents.
                it = new Intent(getApplicationContext(),logisticsActivity.class);
                startActivity(it);


                break;
            //检测
            case R.id.txt_jc:
                reset();
                type = "检测";
                drawable = getResources().getDrawable(R.drawable.jc);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtJc.setCompoundDrawables(null, drawable, null, null);
                txtJc.setTextColor(getResources().getColor(R.color.main_text));
                getdata();
                break;
            //验厂
            case R.id.tct_yc:
                reset();
                type = "验厂";
                drawable = getResources().getDrawable(R.drawable.yc);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tctYc.setCompoundDrawables(null, drawable, null, null);
                tctYc.setTextColor(getResources().getColor(R.color.main_text));
                getdata();
                break;

        }
    }

    /**
     * Posts the current `type` and, when a reply arrives, replaces the list's adapter. Each call
     * installs its own adapter when its reply comes back, so the last reply to arrive decides what
     * the list shows. A failed request leaves the list unchanged.
     */
    private void getdata() {
        OkHttpUtils
                .post()
                .url("https://api.service.example/thirdSer/conditions.do")
                .addParams("service_type",type)
                .build()
                .execute(new GenericsCallback<GdYhYc>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(GdYhYc response, int id) {


                        List<GdYhYc.DataBean> data = response.getData();
                        YHAd adapter = new YHAd();
                        // Both a null list and an empty list are skipped, so the new adapter is
                        // never handed null or an empty list.
                        if (data != null && data.size() != 0) {
                            adapter.setData(data);
                        }
                        // a type without entries shows an empty list, not the previous type's
                        lv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Greys out all five tabs, logistics included, by swapping each to its `_un` icon and the
     * minor_text colour. Each caller then restyles the one tab it selects.
     */
    private void reset(){

        drawable = getResources().getDrawable(R.drawable.wl_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtWl.setCompoundDrawables(null, drawable, null, null);
        txtWl.setTextColor(getResources().getColor(R.color.minor_text));

        drawable = getResources().getDrawable(R.drawable.gd_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtGd.setCompoundDrawables(null, drawable, null, null);
        txtGd.setTextColor(getResources().getColor(R.color.minor_text));

        drawable = getResources().getDrawable(R.drawable.yh_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtYh.setCompoundDrawables(null, drawable, null, null);
        txtYh.setTextColor(getResources().getColor(R.color.minor_text));

        drawable = getResources().getDrawable(R.drawable.jc_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtJc.setCompoundDrawables(null, drawable, null, null);
        txtJc.setTextColor(getResources().getColor(R.color.minor_text));

        drawable = getResources().getDrawable(R.drawable.yc_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tctYc.setCompoundDrawables(null, drawable, null, null);
        tctYc.setTextColor(getResources().getColor(R.color.minor_text));

    }

}
