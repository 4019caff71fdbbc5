/*
 * Builds the rows of a home-screen list, where each MultiItem's item type picks one of the five
 * layouts registered in the constructor. bindData switches on that type to fill a banner, a
 * service grid, a category grid, a flash-sale countdown or a nested new-product list. Taps start
 * activities through the context given at construction. A tap in the category grid first posts a
 * request, and the market screen opens only once a non-empty answer arrives. One timer field is
 * shared by every flash-sale bind, so a new bind cancels the countdown started by the previous
 * one.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.findCategory2List;
import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.activity.BannerActivity;
import com.zallafen.fangzhiguanjia.ui.activity.FabricMarketActivity;
import com.zallafen.fangzhiguanjia.ui.activity.FlashSaleActivity;
import com.zallafen.fangzhiguanjia.ui.activity.MarketActicity;
import com.zallafen.fangzhiguanjia.ui.activity.ThirdPartServiceActivity;
import com.zallafen.fangzhiguanjia.ui.activity.funActivity;
import com.zallafen.fangzhiguanjia.ui.activity.newProductdetail;
import com.zallafen.fangzhiguanjia.ui.activity.pActivity;
import com.zallafen.fangzhiguanjia.ui.view.MyGridView;
import com.zallafen.fangzhiguanjia.utils.MultiItem;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import wjj.com.myrecyclerview.adapter.BaseMultiSmartAdapter;
import wjj.com.myrecyclerview.adapter.BaseSmartAdapter;
import wjj.com.myrecyclerview.view.SmartRecyclerview;
import wjj.com.myrecyclerview.viewholder.SmarViewHolder;

public class MultiAdapter extends BaseMultiSmartAdapter<MultiItem> {
    private Context mcontext;
    /**
     * Every click handler in bindData overwrites this one field with a fresh intent before
     * starting it, so it only ever holds the last intent built.
     */
    private Intent it;
    private Utils utils;
    private int saleItemType;
    /**
     * Held as a field so initData can cancel the countdown of an earlier bind before starting a
     * new one.
     */
    private CountDownTimer timer;

    public int getSaleItemType() {
        return saleItemType;
    }

    public void setSaleItemType(int saleItemType) {
        this.saleItemType = saleItemType;
    }

    public MultiAdapter(Context context, List<MultiItem> data) {
        super(context, data);
        this.mcontext = context;
        utils = new Utils();

        // These type numbers are the cases bindData switches on. For example, an item whose
        // getItemType() is 3 inflates sy_flashshow and is filled by initData.
        addItemType(0, R.layout.sy_banner);
        addItemType(1, R.layout.sy_fuwu_gv);
        addItemType(2, R.layout.sy_lv_major);
        addItemType(3, R.layout.sy_flashshow);
        addItemType(4, R.layout.sy_new);
    }

    @Override
    protected void bindData(final SmarViewHolder smarViewHolder, final MultiItem item) {
        // A type other than 0 to 4 matches no case and leaves the row unbound.
        switch (item.getItemType()) {
            case 0:
                initBanner(smarViewHolder, item);
                break;
            case 1:
                // The service grid gets its names and icons from the item, and the click positions
                // below follow that same order.
                smarViewHolder.setGVAdapter(R.id.third_grid_view, new ThirdGridAdapter(mcontext, item.getNames_fuwu(), item.getImgs_fuwu()));
                GridView gv = (GridView) smarViewHolder.getView(R.id.third_grid_view);
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each position opens a fixed activity. Position 4 or higher matches no
                        // case, so nothing starts.
                        switch (position) {
                            //面料市场
                            case 0:
                                it = new Intent(mcontext, FabricMarketActivity.class);
                                mcontext.startActivity(it);
                                break;
                            //第三方
                            case 1:
                                it = new Intent(mcontext, ThirdPartServiceActivity.class);
                                mcontext.startActivity(it);
                                break;
                            case 2:
                                it = new Intent(mcontext, pActivity.class);
                                mcontext.startActivity(it);
                                break;
                            //助力资金
                            case 3:
                                it = new Intent(mcontext, funActivity.class);
                                mcontext.startActivity(it);
                                break;
                        }
                    }
                });

                break;
            case 2:
                // The grid adapter and the click handler read the same data_hot list, so a tapped
                // position indexes the entry that was drawn there.
                smarViewHolder.setGVAdapter(R.id.gv_major, new MajorGridAdapter(mcontext, item.getData_hot()));
                MyGridView gvMajor = (MyGridView) smarViewHolder.getView(R.id.gv_major);
                gvMajor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // That entry's note is sent as the category2 id, and the market screen
                        // opens later, from the network callback.
                        getData_2(item.getData_hot().get(position).getNote());
                    }
                });
                break;

            case 3:
                initData(smarViewHolder, item);
                break;
            case 4:
                SmartRecyclerview view = (SmartRecyclerview) smarViewHolder.getView(R.id.recy_new);
                // The header text shows only on the row marked first. Other rows hide it
                // explicitly, because a recycled row could still show it from an earlier bind.
                if (item.isFirst()) {
                    smarViewHolder.setVisible(R.id.text);
                } else {
                    smarViewHolder.setGone(R.id.text);
                }
                // Loading more is switched off, so the nested list shows only the data_newP
                // entries handed to MainAdapterNew.
                view.setLoadingMoreEnabled(false);
                smarViewHolder.setRecyAdapter(R.id.recy_new, new MainAdapterNew(mcontext, item.getData_newP()));
                break;
        }
    }

    /**
     * Posts category2_id and waits for an asynchronous answer. On an error the message is only
     * logged and no screen opens.
     */
    private void getData_2(String cate2) {
        String url="https://app.shop-host.example/other/findCategory2List.do";
        OkHttpUtils.post()
                .url(url)
                .addParams("category2_id",cate2)
                .build()
                .execute(new GenericsCallback<findCategory2List>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(findCategory2List response, int id) {
                        // A null answer, null data or an empty list starts nothing, and the get(0)
                        // calls below depend on this guard.
                        if(response!=null&&response.getData()!=null&&!response.getData().isEmpty()){
                            List<findCategory2List.DataBean> data = response.getData();
                            it = new Intent(mcontext, MarketActicity.class);
                            // Only the first returned entry is read.
                            it.putExtra("Category2_name", data.get(0).getCategory2_name());
                            it.putExtra("Category1_id", data.get(0).getCategory1_id());
                            // The category2 id comes from the request argument, not from the
                            // returned entry.
                            it.putExtra("Category2_id", cate2);
                            mcontext.startActivity(it);
                        }
                    }
                });

    }

    /**
     * Image URLs are collected in data_banner order, so the position passed to OnBannerClick
     * indexes the same list to fetch that banner's wap_html.
     */
    private void initBanner(SmarViewHolder smarViewHolder, final MultiItem item) {
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < item.getData_banner().size(); i++) {
            imgs.add(item.getData_banner().get(i).getImg_url());
        }
        Banner banner = smarViewHolder.setbanner(R.id.banner);
        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight(); //屏幕高度
        // The banner's height is 35% of the screen height. For example, a 1920 px screen gives
        // (int)(1920 * 0.35) = 672 px.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.35)));
        banner.setImages(imgs)
                .setBannerStyle(1)
                .setImageLoader(new PicassoImage())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                       Intent it=new Intent(mcontext, BannerActivity.class);
                        it.putExtra("weburl",item.getData_banner().get(position).getWap_html());
                        mcontext.startActivity(it);
                    }
                }).start();
    }

    /**
     * The banner calls this loader with each entry of imgs as path. The path is appended to the
     * media host, and the image is loaded into the view through Utils.getbigimg_list.
     */
    public class PicassoImage extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            new  Utils().getbigimg_list(context,"http://shop-media.example"+path,imageView);
        }
    }


    private void initData(SmarViewHolder smarViewHolder, MultiItem item) {
        // The timer of an earlier bind is cancelled; the item keeps the time left, so a rebound
        // row counts on from there.
        if (timer != null) {
            timer.cancel();
        }
        // Counts down from item.getTime() milliseconds, ticking once per 1000 ms.
        timer = new CountDownTimer(item.getTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The time left is written back into the item on every tick, so the next bind of
                // this row starts its timer from there.
                item.setTime(millisUntilFinished);
                // The formatted time is split on colons, and pieces 0 to 3 go to the day, hour,
                // minute and second views. If there are fewer pieces, the views beyond them keep
                // their old text.
                String[] split = new Utils().formatTime_dsfm(millisUntilFinished).split(":");
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        smarViewHolder.setText(R.id.day,split[0]);//天
                    }if (i == 1) {
                        smarViewHolder.setText(R.id.hour,split[1]);//时
                    }if (i == 2) {
                        smarViewHolder.setText(R.id.minute,split[2]);//分
                    }if (i == 3) {
                        smarViewHolder.setText(R.id.second,split[3]);//秒
                    }
                }
            }
            @Override
            public void onFinish() {
                // When the countdown reaches zero, the motion block is hidden.
                smarViewHolder.setGone(R.id.motion);
            }
        }.start();
        smarViewHolder.getView(R.id.txt_cg_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mcontext, FlashSaleActivity.class);
                mcontext.startActivity(it);
            }
        });
        // A fresh MainAdapter3 holding the item's data_prom list is set as the grid adapter on
        // every bind.
        MainAdapter3 ad = new MainAdapter3();
        ad.setData(item.getData_prom());
        smarViewHolder.setGVAdapter(R.id.recycler1,ad);
    }
    /**
     * Binds rows of the nested new-product list to xp_item. Each row shows price per unit, name
     * and image, and opens the product detail screen when tapped.
     */
    public class MainAdapterNew extends BaseSmartAdapter<HQXP.DataBean> {
        private String productsid;


        public MainAdapterNew(Context context, List<HQXP.DataBean> lists) {
            super(context, R.layout.xp_item, lists);
        }

        @Override
        public void bindData(SmarViewHolder holder, final HQXP.DataBean s) {
            Utils utils = new Utils();
            // This field is shared by all rows and overwritten on every bind, so it holds the id
            // of whichever row was bound last.
            productsid = s.getProductsid();
            // For example, price "12" and unit "m" give "￥12/m".
            holder.setText(R.id.xp_price, "￥" + s.getProductsprice() + "/" + s.getProductssupplyunit());
            holder.setText(R.id.txt_xp_pm, s.getProductsname());
            // The image shown is whatever Utils.getsplitefirst returns for the product's picture
            // string.
            holder.setImage(R.id.img_xp, utils.getsplitefirst(s.getProductspic()));
            holder.getView(R.id.lin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read again from this row's bean, because the shared field may by now hold
                    // another row's id.
                    productsid = s.getProductsid();
                    Intent it = new Intent(mcontext, newProductdetail.class);
                    it.putExtra("shop_productsid",productsid);
                    it.addFlags(2);
                    mcontext.startActivity(it);
                }
            });
        }
    }


}
