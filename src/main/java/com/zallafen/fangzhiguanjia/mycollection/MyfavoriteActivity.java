/*
 * Shows the user's favorited products (collectiontype 0) in a pull-to-refresh list, ten per page.
 * A refresh reloads page 1 through getData, which replaces the list and builds a new adapter whose
 * item clicks open the product detail screen. Load-more waits three seconds, requests page start +
 * 1, appends the rows to that same list and advances start only on success. Both paths use the
 * token read at setup and share data, ad and start, so load-more relies on a refresh having
 * already set data and ad.
 */
package com.zallafen.fangzhiguanjia.mycollection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.activity.BaseActivity;
import com.zallafen.fangzhiguanjia.ui.activity.newProductdetail;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import wjj.com.myrecyclerview.adapter.BaseSmartAdapter;
import wjj.com.myrecyclerview.view.SmartRecyclerview;

public class MyfavoriteActivity extends BaseActivity {
    private CustomToolBar tool;
    private SmartRecyclerview lvScdd;
    /**
     * A successful refresh replaces this list, load-more appends to it, and the item click handler
     * reads from it by position.
     */
    private List<HQXP.DataBean> data;
    private MyAdapter ad;
    private String token;
    /**
     * Number of the last page loaded: 1 after a refresh, and one higher after each successful
     * load-more.
     */
    private int start = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_order);
        initView();
    }
    private void initView() {
        tool= (CustomToolBar) findViewById(R.id.tool);
        lvScdd= (SmartRecyclerview) findViewById(R.id.lv_scdd);
        lvScdd.setLayoutManager(new LinearLayoutManager(this));
        // The token is read once here and reused by every request from this screen.
        token= ((MyAppalication)getApplication()).getToken();
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });

        lvScdd.setLoadingListener(new SmartRecyclerview.LoadingListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before the first page is reloaded.
                start = 1;
                getData();
                // refreshComplete runs right after getData starts its request, not when the
                // response arrives, so the refresh indicator stops before the new rows appear.
                lvScdd.refreshComplete();
            }

            @Override
            public void onLoadMore() {
               // The request is posted on a Handler with a 3000 ms delay, so the next page is
               // asked for three seconds after load-more fires.
               new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageNum is the page after the last one loaded: with start at 1 it sends
                        // "2", because start + 1 is added as an int before the string is appended;
                        // after that succeeds, start becomes 2 and the next call sends "3".
                        OkHttpUtils
                                .post()
                                .url("https://api.shop.example/user/myCollection.do")
                                .addParams("token", token)
                                .addParams("collectiontype", "0")
                                .addParams("pageNum", start + 1 + "")
                                .addParams("pageSize", "10")
                                .build()
                                .execute(new GenericsCallback<HQXP>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("onError", "onError" + e.getMessage());
                                        // The load-more indicator ends on failure too, and start
                                        // stays unchanged, so the same page is requested next
                                        // time.
                                        lvScdd.loadMoreComplete();
                                    }

                                    @Override
                                    public void onResponse(HQXP response, int id) {
                                        // Only status "1" counts as success; any other status
                                        // leaves the list and start untouched, but
                                        // loadMoreComplete still runs below.
                                        if (response != null && response.getStatus().equals("1")) {
                                            start++;
                                            data.addAll(response.getData());
                                            ad.notifyDataSetChanged();
                                        }
                                        lvScdd.loadMoreComplete();
                                    }
                                });
                    }
                },3000);
                }
        });
        // Asks the list to refresh once the loading listener is in place.
        lvScdd.refresh();
    }

    /**
     * Loads page 1, and on status "1" swaps in the returned list and a fresh MyAdapter bound to
     * it; failures are only logged, so the previous rows stay on screen.
     */
    private void getData() {
        OkHttpUtils
                .post()
                .url("https://api.shop.example/user/myCollection.do")
                .addParams("token", token)
                .addParams("collectiontype","0")
                .addParams("pageNum", "1")
                .addParams("pageSize", "10")
                .build()
                .execute(new GenericsCallback<HQXP>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(HQXP response, int id) {
                        if (response != null && response.getStatus().equals("1")) {
                            // data now points at the response's list, which load-more appends to
                            // and the click handler indexes.
                            data=response.getData();
                            ad=new MyAdapter(getApplicationContext(),data);
                            lvScdd.setAdapter(ad);
                            ad.setOnItemClickListener(new BaseSmartAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Opens the product detail screen, passing the tapped row's
                                    // productsid as the shop_productsid extra.
                                    Intent it=new Intent(getApplicationContext(), newProductdetail.class);
                                    it.putExtra("shop_productsid",data.get(position).getProductsid());
                                    startActivity(it);
                                }
                            });

                        }
                    }
                });
    }
}
