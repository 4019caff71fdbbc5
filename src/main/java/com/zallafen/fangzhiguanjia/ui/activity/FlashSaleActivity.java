/*
 * Shows a flash-sale screen: it asks the server for the sale's end time, runs a one-second
 * countdown split into day, hour, minute and second fields, and fills a three-column grid with
 * products. The product list is requested only after the countdown has been started, so a sale
 * whose end time has already passed shows neither a timer nor products. Further pages come from
 * the list's load-more callback, which raises the shared page counter start and appends to the
 * list the adapter already shows. Tapping a product opens its detail screen with the product id.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.XPOKAll;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

import wjj.com.myrecyclerview.adapter.BaseSmartAdapter;
import wjj.com.myrecyclerview.view.SmartRecyclerview;
import wjj.com.myrecyclerview.viewholder.SmarViewHolder;

public class FlashSaleActivity extends BaseActivity {

    private LinearLayout activityFlashSale;
    private CustomToolBar tool;
    private TextView day;
    private TextView hour;
    private TextView minute;
    private TextView second;
    private SmartRecyclerview recycler1;
    private Utils utils;
    /**
     * Page number for the product list: 1 for the first request, raised by one before each
     * load-more request and never lowered while the screen lives.
     */
    private int start=1;
    /**
     * Created only once the end time is known and lies in the future, so it stays null after a
     * failed request or a finished sale, which is why onDestroy checks it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_flash_sale);
        utils = new Utils();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen, not at the deadline.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initView() {
        activityFlashSale = (LinearLayout) findViewById(R.id.activity_flash_sale);
        tool = (CustomToolBar) findViewById(R.id.tool);
        day = (TextView) findViewById(R.id.day);
        hour = (TextView) findViewById(R.id.hour);
        minute = (TextView) findViewById(R.id.minute);
        second = (TextView) findViewById(R.id.second);
        recycler1 = (SmartRecyclerview) findViewById(R.id.recycler1);
        recycler1.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // The promotion request is asynchronous; the grid gets its adapter only later, from
        // initRomotion.
        getpromotion();
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
    }

    private void getpromotion() {
        OkHttpUtils
                .post()
                .url("https://app.fangzhiguanjia.com/other/promotion.do")
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Baojia response, int id) {
                        if (response != null) {
                            // Only a status of "1" is acted on; any other status, a null response
                            // or a network error (only logged) leaves the countdown fields and the
                            // grid untouched.
                            if (response.getStatus().equals("1")) {
                                Long now=new Date().getTime();
                                // getData is an absolute end time in milliseconds, compared with
                                // the device clock: for an end 90,000 ms from now, left is 90000
                                // and the timer ticks about once a second for 90 seconds; a zero
                                // or negative left skips both the timer and the product list.
                                long left=response.getData()-now;
                                if (left>0) {
                                    timer=new CountDownTimer(left,1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // The remaining time is formatted into colon-separated
                                            // parts; the first four go in order to day, hour,
                                            // minute and second, extra parts are ignored, and a
                                            // field without a matching part keeps its previous
                                            // text.
                                            String time=utils.formatTime_dsfm(millisUntilFinished);
                                            String[] split = time.split(":");
                                            for (int i = 0; i < split.length; i++) {
                                                if (i == 0) {
                                                    day.setText("" + split[0]);
                                                }
                                                if (i == 1) {
                                                    hour.setText("" + split[1]);
                                                }
                                                if (i == 2) {
                                                    minute.setText("" + split[2]);
                                                }
                                                if (i == 3) {
                                                    second.setText("" + split[3]);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    };
                                    timer.start();
                                    initRomotion();
                                }


                            }
                        }
                    }
                });
    }

    private void initRomotion() {
        XPOKAll xp_ok = new XPOKAll();
        xp_ok.getlistviewdata(start, "", 1, "", "", "", 1);
        xp_ok.setGetData(new XPOKAll.GetData() {
            // Kept on the callback object so the load-more handler below appends to the very list
            // the adapter was built with; notifyDataSetChanged then redraws from it.
            private MainAdapter3 ad;
            private List<HQXP.DataBean> data;
            @Override
            public void data(HQXP hqxp) {
                // A missing result leaves the grid without an adapter and without any load-more
                // handling.
                if (hqxp == null) {
                    return;
                }
                data = hqxp.getData();
                    ad = new MainAdapter3(getApplicationContext(), data);
                    recycler1.setAdapter(ad);
                    ad.setOnItemClickListener(new BaseSmartAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // position indexes the shared data list, which grows as pages are
                            // appended, so it stays aligned with the adapter's rows.
                            String productsid=data.get(position).getProductsid();
                            Intent it=new Intent(getApplicationContext(),newProductdetail.class);
                            it.putExtra("shop_productsid",productsid);
                            it.addFlags(2);
                            startActivity(it);
                        }
                    });
                    recycler1.setLoadingListener(new SmartRecyclerview.LoadingListener() {
                        @Override
                        public void onRefresh() {
                            // Pull-to-refresh reloads nothing; it only ends the refresh state.
                            recycler1.refreshComplete();
                        }

                        @Override
                        public void onLoadMore() {
                            //3秒后执行Runnable中的run方法
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    XPOKAll xp_ok = new XPOKAll();
                                    // start is raised before the request and not lowered if it
                                    // fails or returns nothing, so each load-more asks for the
                                    // following page.
                                    start = start + 1;
                                    xp_ok.getlistviewdata(start, "", 1, "", "", "", 1);
                                    xp_ok.setGetData(new XPOKAll.GetData() {
                                        @Override
                                        public void data(HQXP hqxp) {
                                            if (hqxp != null) {
                                                // An empty page is reported with setNoMore(true); a
                                                // non-empty one is appended and the grid is told to
                                                // redraw.
                                                if (hqxp.getData().size() == 0) {
                                                    recycler1.setNoMore(true);
                                                } else {
                                                    data.addAll(hqxp.getData());
                                                    ad.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    });
                                    // Runs right after the request is issued, not when its result
                                    // comes back, so the loading state ends before the new rows
                                    // appear.
                                    recycler1.loadMoreComplete();
                                }
                            }, 3000);
                        }
                    });

                }
        });
    }

    /**
     * Adapter over the list it is given, using the new_cg_recyclerview row layout.
     */
    public class MainAdapter3 extends BaseSmartAdapter<HQXP.DataBean> {

        public MainAdapter3(Context context, List<HQXP.DataBean> lists) {
            super(context, R.layout.new_cg_recyclerview, lists);
        }

        @Override
        public void bindData(SmarViewHolder holder, HQXP.DataBean bean) {
            Utils utils = new Utils();
            String productspic = bean.getProductspic();
            // Only the first picture of the product's picture string is shown, as picked by
            // getsplitefirst.
            productspic = utils.getsplitefirst(productspic);
            double productsprice = bean.getProductsprice();
            String productssupplyunit = bean.getProductssupplyunit();
            String productsname = bean.getProductsname();
            String productsid = bean.getProductsid();
            holder.setImage(R.id.img_xp, productspic);
            // Price and unit are concatenated directly, e.g. price 12.5 with unit kg gives
            // ￥12.5/kg.
            holder.setText(R.id.xp_price, "￥" + productsprice + "/" + productssupplyunit);
            holder.setText(R.id.txt_xp_pm, productsname);
            // The xp_oldprice field shows twice the real price as plain double text, e.g. 12.5
            // becomes 25.0.
            holder.setTextLine(R.id.xp_oldprice, bean.getProductsprice()*2+"");
        }
    }
}
