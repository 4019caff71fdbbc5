/*
 * Shows one supplier quote, fetched by the id in the launch intent: price, supply, freight, note
 * and a paged image gallery with a dot indicator. When the activity is started with intent flags
 * equal to 1, a bottom bar opens a full-screen popup for choosing a quantity. Confirming stores
 * the quantity and quote id in shared preferences and opens CGSubmitOrderActivity.
 * MyAddressActivity later reads the stored numNeed, so an address picked there also leads to the
 * order screen. Most fields are filled by the asynchronous quote callback, and the popup relies on
 * them.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.ViewPagerAdapter;
import com.zallafen.fangzhiguanjia.bean.BaoJiaXiangQing;
import com.zallafen.fangzhiguanjia.okhttputils.LookBjxq;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.HackyViewPager;
import com.zallafen.fangzhiguanjia.ui.view.RoundNavigationIndicator;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.ArrayList;

/**
 * 我的报价详情
 */
public class MyOffDetialActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent flags from the launch; only the value 1 keeps the order bar visible.
     */
    private int flags;
    private String demandpriceid;
    private CustomToolBar tool;
    private LinearLayout bottom;
    private TextView txtXd;
    private LinearLayout llTop;
    private RelativeLayout rlVp;
    private HackyViewPager vpshow;
    private RoundNavigationIndicator point;
    private TextView txtDj;
    private TextView type;
    private TextView txtMf;
    private TextView txtCf;
    private String service;
    private TextView txtDetail;
    /**
     * Stays null until the quote reply arrives, which is why onClick checks it before opening the
     * popup.
     */
    private BaoJiaXiangQing.DataBean data;
    private int identityid;
    private double productsprice;
    private TextView offerDitalNote;
    private String note;
    private String productspic;
    /**
     * Image paths from the comma-separated productspic; the popup thumbnail uses the first entry.
     */
    private String[] split;
    private ImageView im;
    private Utils utils;
    private ImageView pre;
    private ArrayList<ImageView> imgs;
    private String productsname;
    private ArrayList<String> url;
    private String productsid;
    private String productssupplyunit;
    /**
     * Supply amount shown on the page and used as the upper limit for the quantity in the popup.
     */
    private int productssupply;
    private String xian;
    private PopupWindow popupWindow;
    private RoundImageView imgPic;
    private TextView txtName;
    private TextView txtPrice;
    private ImageView imgDelete;
    private TextView txtChoose;
    private Button btnReduce;
    private EditText edtNum;
    private Button btnAdd;
    private TextView txtSure;
    /**
     * Popup counter changed by the minus and plus buttons; typing in the field does not update it.
     */
    private int num;
    private String buytextilesdemandid;
    private double postage;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_off__detial);
        utils = new Utils();
        identityid = getSharedPreferences("fzgj", Context.MODE_PRIVATE).getInt("identityid", 0);
        Intent intent = getIntent();
        demandpriceid = intent.getStringExtra("textilesdemandpriceid");
        flags = intent.getFlags();
        initView();
    }

    private void initView() {
        tool = (CustomToolBar) findViewById(R.id.tool);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        txtXd = (TextView) findViewById(R.id.txt_xd);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        rlVp = (RelativeLayout) findViewById(R.id.rl_vp);
        vpshow = (HackyViewPager) findViewById(R.id.vpshow);
        point = (RoundNavigationIndicator) findViewById(R.id.point);
        txtDj = (TextView) findViewById(R.id.txt_dj);
        type = (TextView) findViewById(R.id.type);
        txtMf = (TextView) findViewById(R.id.txt_mf);
        txtCf = (TextView) findViewById(R.id.txt_cf);
        txtDetail = (TextView) findViewById(R.id.txt_detail);
        // The bar is hidden for every other flag value, so only callers that set flags to 1 can
        // reach the order popup.
        if (flags != 1) {
            bottom.setVisibility(View.GONE);
        }
        bottom.setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        // The id from the intent is sent as is; the reply fills every field the popup later reads.
        LookBjxq look = new LookBjxq();
        look.getdata(demandpriceid);
        look.setSetxiangqing(new LookBjxq.Setxiangqing() {
            @Override
            public void get(BaoJiaXiangQing bjxq) {
                if (bjxq != null) {
                    data = bjxq.getData();
                    if (data != null) {
                        productsprice = data.getProductsprice();
                        note = data.getNote();
                        productspic = data.getProductspic();
                        String category = data.getProductstype();
                        type.setText(utils.gettype(getApplicationContext(), category));
                        productsid = data.getProductsid();
                        productsname = data.getProductsname();
                        // Replaces the intent's id with the one the server returns; this is the
                        // value the confirm button stores.
                        demandpriceid = data.getBuytextilesdemandpriceid();
                        // E.g. price 12.5 with unit "kg" shows "￥12.5/kg".
                        txtDj.setText("￥" + productsprice+"/"+ data.getProductssupplyunit());
                        productssupply = data.getProductssupply();
                        txtMf.setText("供应量:" + productssupply + data.getProductssupplyunit());
                        txtDetail.setText(String.format(getResources().getString(R.string.note), note));
                        txtCf.setText("运费：" + data.getPostage() + "元");
                        // E.g. "/a.jpg,/b.jpg" gives two paths, and a value with no comma gives a
                        // one-element array; empty pieces such as the first one in ",/a.jpg" are
                        // skipped below.
                        if (productspic.contains(",")) {
                            split = productspic.split(",");
                        } else {
                            split = new String[]{productspic};
                        }
                        imgs = new ArrayList<ImageView>();
                        url = new ArrayList<String>();
                        // The indicator and adapter are rebuilt on every pass, so after the loop
                        // they reflect all non-empty paths, and each pass adds another page
                        // listener to the pager.
                        for (int i = 0; i < split.length; i++) {

                            if (!TextUtils.isEmpty(split[i])) {
                                im = new ImageView(getApplicationContext());
                                im.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                im.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                // Each path is appended to a fixed image host to form the full
                                // image address; the bare path is kept in url for the adapter.
                                utils.getbigimg_list(getApplicationContext(), "http://img-store.example" + split[i], im);
                                imgs.add(im);
                                url.add(split[i]);
                            }
                            point.setLenght(imgs.size());
                            point.setSelected(0);
                            point.draw();
                            ViewPagerAdapter ad = new ViewPagerAdapter();
                            ad.setImgs(imgs);
                            ad.setUrl(url);
                            vpshow.setAdapter(ad);
                            vpshow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {

                                    // Keeps the highlighted dot in step with the page that is
                                    // showing.
                                    point.setSelected(position);
                                    point.draw();
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    }
                }
            }
        });
        txtXd.setOnClickListener(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (MyOffDetialActivity.this.isFinishing()) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the bottom bar opens the order popup, once the quote's details have arrived.
            // txtXd is also routed here but has no case, so a tap on it does nothing.
            case R.id.bottom:
                if (data != null) {
                    showpop();
                }
                break;

        }
    }

    /**
     * 确认订单弹窗
     */
    private void showpop() {
        // The popup is anchored to the layout's root view and pinned to the bottom of the screen.
        View parent = findViewById(R.id.parent);
        View view = View.inflate(getApplicationContext(), R.layout.cg_pop, null);
        // Full screen and focusable so the quantity field can take keyboard input; with a
        // background drawable set, a touch outside the content dismisses it, and the
        // semi-transparent colour dims the page behind.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        imgPic = (RoundImageView) view.findViewById(R.id.img_pic);
        txtName = (TextView) view.findViewById(R.id.txt_name);
        txtPrice = (TextView) view.findViewById(R.id.txt_price);
        imgDelete = (ImageView) view.findViewById(R.id.img_delete);
        txtChoose = (TextView) view.findViewById(R.id.txt_choose);
        btnReduce = (Button) view.findViewById(R.id.btn_reduce);
        edtNum = (EditText) view.findViewById(R.id.edt_num);
        btnAdd = (Button) view.findViewById(R.id.btn_add);
        txtSure = (TextView) view.findViewById(R.id.txt_sure);
        // Uses the first image path, which was prefixed the same way as the gallery images.
        utils.getbigimg_list(getApplicationContext(), "http://img-store.example" + split[0], imgPic);
        txtName.setText(productsname);
        // Copies the formatted price line, e.g. "￥12.5/kg", instead of rebuilding it.
        txtPrice.setText(txtDj.getText());
        // The counter starts from whatever text the layout puts in the quantity field.
        num = Integer.parseInt(edtNum.getText().toString());
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at zero: at num 0 a tap shows a toast and the field is rewritten as "0".
                if (num > 0) {
                    num--;
                } else {
                    utils.toast(getApplicationContext(), "不能再少了哦");
                }
                edtNum.setText(num + "");
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps at the supply, e.g. with supply 5 and num 5 a tap keeps 5 and shows the
                // limit toast.
                if (num < productssupply) {
                    num++;
                } else {
                    num = productssupply;
                    utils.toast(getApplicationContext(), "已达到最大库存");
                }
                edtNum.setText(num + "");
            }
        });
        txtSure.setOnClickListener(new View.OnClickListener() {
            private SharedPreferences.Editor editor;

            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), CGSubmitOrderActivity.class);
                // The quantity is read from the edit field, not from num, so typed values are used;
                // one that is not a whole number or is above the supply is refused.
                int typed;
                try {
                    typed = Integer.parseInt(edtNum.getText().toString());
                } catch (NumberFormatException e) {
                    utils.toast(getApplicationContext(), "请填写购买数量");
                    return;
                }
                if (typed > productssupply) {
                    utils.toast(getApplicationContext(), "已达到最大库存");
                    return;
                }
                // Writes through the app's shared preferences editor, where MyAddressActivity
                // later reads numNeed.
                editor = utils.getshare_edit(getApplicationContext());
                // MyAddressActivity treats any stored numNeed >= 0 as a purchase in progress and
                // sends the chosen address to CGSubmitOrderActivity.
                editor.putInt("numNeed", typed);
                // Stored under the key demandpriceid together with the quantity, using the id the
                // server returned.
                editor.putString("demandpriceid", demandpriceid);
                editor.apply();
                // The intent carries no extras, so the quantity and the quote id reach the next
                // screen only through the preferences written above.
                startActivity(it);
                finish();

            }
        });
        // The close icon only dismisses the popup; nothing is written to preferences.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


}
