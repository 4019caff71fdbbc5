/*
 * Shows the price offers made for one purchase demand. The demand id comes from the launching
 * intent and is posted to the demandPrice lookup endpoint. The parsed offer list then goes to a
 * Mypad adapter on the list view. The toolbar's left button closes the screen, and request errors
 * are only logged.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.Mypad;
import com.zallafen.fangzhiguanjia.bean.Storesoffer;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class LookOfferActivity extends BaseActivity {
    private ListView lv;
    private List<Storesoffer.DataBean> data;
    private CustomToolBar tool;
    private String demandid, textilesbutlerusersid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_purchase2);
        // The id is read here before initView runs, because initView sends it at once as the
        // buytextilesdemandid request parameter.
        demandid = getIntent().getStringExtra("demandid");
        Log.e("demandiddemandid", "demandid" + demandid);
        initView();
    }

    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        tool = (CustomToolBar) findViewById(R.id.tool);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        // The request starts as soon as the views are bound; the generic callback parses the JSON
        // body into Storesoffer before onResponse receives it.
        OkHttpUtils
                .post()
                .url("https://api.example/demandPrice/findDemandid.do")
                .addParams("buytextilesdemandid", demandid)
                .build()
                .execute(new GenericsCallback<Storesoffer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", ""+e.getMessage());
                    }

                    @Override
                    public void onResponse(Storesoffer response, int id) {

                        data = response.getData();
                        Mypad ad = new Mypad();
                        ad.setData_lookoffer(data);
                        lv.setAdapter(ad);
                        // The placeholder is added to the list's parent and set as the list's
                        // empty view, so it shows only while the adapter reports no offers; a new
                        // placeholder is inflated for each response.
                        View empty = View.inflate(getApplicationContext(), R.layout.empty, null);
                        TextView txt_no = (TextView) empty.findViewById(R.id.txt_no);
                        txt_no.setText("暂无报价者信息");
                        ViewGroup parentView = (ViewGroup) lv.getParent();
                        parentView.addView(empty);
                        lv.setEmptyView(empty);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.gc();
    }
}
