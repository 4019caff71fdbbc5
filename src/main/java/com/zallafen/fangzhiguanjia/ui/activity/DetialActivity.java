/*
 * Shows one purchase demand. onCreate reads the demand id and the intent flags, binds the views,
 * hides the quote button when the flags equal 1 and starts getdata. When the answer parses, show
 * writes the text fields. If the demand has pictures, show also builds one ImageView per picture
 * for the pager and keeps the dot indicator in step with the visible page.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.ViewPagerAdapter;
import com.zallafen.fangzhiguanjia.bean.Detail;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.RoundNavigationIndicator;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 求购详情: the purchase demand in extra "buytextilesdemandid", its pictures in the pager. Flags 1
 * means the buyer's own demand; otherwise a seller can quote on it (我要报价 → OfferActivity).
 */
public class DetialActivity extends BaseViewPagerActivity implements View.OnClickListener {

    private String buytextilesdemandid;
    private int flags;
    private Utils utils;
    private ViewPager vpshow;
    private RoundNavigationIndicator point;
    private TextView txtName;
    private TextView txtParams;
    private TextView txtInfo;
    private Button btnOffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which search the views this installs.
        baseViewpagerSetContentView(R.layout.activity_detial);
        utils = new Utils();
        buytextilesdemandid = getIntent().getStringExtra("buytextilesdemandid");
        // Compared as a whole value; anything other than 1, including 0, leaves the quote button
        // visible.
        flags = getIntent().getFlags();
        vpshow = GetViewpager();
        point = (RoundNavigationIndicator) GetLpoint();
        txtName = (TextView) findViewById(R.id.detial_name);
        txtParams = (TextView) findViewById(R.id.detial_params);
        txtInfo = (TextView) findViewById(R.id.detial_info);
        btnOffer = (Button) findViewById(R.id.detial_offer);
        if (flags == 1) {
            btnOffer.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden; a view that is gone receives no
        // clicks.
        btnOffer.setOnClickListener(this);
        // The request starts only after every view exists, because show writes into them.
        getdata();
    }

    private void getdata() {
        OkHttpUtils.post()
                .url("https://api.shop.example/demand/demandDetails.do")
                .addParams("buytextilesdemandid", buytextilesdemandid)
                .build()
                .execute(new GenericsCallback<Detail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("DetialActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Detail response, int id) {
                        // A reply without data leaves the screen blank instead of failing.
                        if (response != null && response.getData() != null) {
                            show(response.getData());
                        }
                    }
                });
    }

    private void show(Detail.DataBean data) {
        txtName.setText(data.getProductsname());
        // Each value is joined to its label and unit; for example, a need of 500 with unit 米 gives
        // 求购数量：500米. A null value prints as the text null.
        txtParams.setText("类型：" + utils.gettype(getApplicationContext(), data.getProductstype())
                + "\n求购数量：" + data.getBuytextilesneed() + data.getBuytextilesneedunit()
                + "\n门幅：" + data.getBuytextileswidth() + "cm"
                + "\n克重：" + data.getBuytextilesweight() + data.getWeightunit()
                + "\n成分：" + data.getConstituent()
                + "\n所在地：" + data.getCity()
                + "\n发布时间：" + utils.gettime(data.getBuytextilespublishtime())
                + "\n截止时间：" + utils.gettime(data.getBuytextileslimittime())
                + "\n客服电话：" + data.getServicephone());
        txtInfo.setText(data.getBuytextilesdetailinfo());
        if (!TextUtils.isEmpty(data.getDemand_img())) {
            // getallpic turns the stored string into an array of paths. Each path is prefixed with
            // the image host for loading, while the bare path goes into the adapter's url list.
            String[] pics = utils.getallpic(data.getDemand_img());
            ArrayList<ImageView> imgs = new ArrayList<ImageView>();
            ArrayList<String> url = new ArrayList<String>();
            // imgs and url are filled in step, so index i in both lists refers to the same
            // picture.
            for (int i = 0; i < pics.length; i++) {
                ImageView im = new ImageView(getApplicationContext());
                im.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                utils.getbigimg_detail(getApplicationContext(), "http://img.textile-app.example" + pics[i], im);
                imgs.add(im);
                url.add(pics[i]);
            }
            ViewPagerAdapter ad = new ViewPagerAdapter();
            ad.setImgs(imgs);
            ad.setUrl(url);
            vpshow.setAdapter(ad);
            // The indicator gets the page count first and is then drawn with page 0 selected;
            // three pictures give three dots with the first one selected.
            point.setLenght(imgs.size());
            point.setSelected(0);
            point.draw();
            vpshow.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Moves the selected dot to the page just shown and redraws the indicator.
                    point.setSelected(position);
                    point.draw();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the demand id is passed on, under the key demandid.
        Intent it = new Intent(getApplicationContext(), OfferActivity.class);
        it.putExtra("demandid", buytextilesdemandid);
        startActivity(it);
    }
}
