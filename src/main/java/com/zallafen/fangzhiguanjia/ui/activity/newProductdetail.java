/*
 * Shows the details of one product, identified by the "shop_productsid" intent extra. On create it
 * reads the token from the application and the phone and other values from the "fzgj" preferences.
 * It then asks the collection service whether the product is saved and loads the product details;
 * the details callback fills the price rows, the spec text, the category name and an image pager.
 * Clicks all go through onClick, which leads to chat, the collection toggle, the purchase sheet
 * built by showpop, or sharing. Until the details arrive, url stays null, and the handlers treat
 * that as "not loaded yet".
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.ViewPagerAdapter;
import com.zallafen.fangzhiguanjia.bean.CollectionBean;
import com.zallafen.fangzhiguanjia.bean.PerDetial;
import com.zallafen.fangzhiguanjia.bean.findCategory2List;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.chatting.ChattingActivity;
import com.zallafen.fangzhiguanjia.okhttputils.Bussiness_detial;
import com.zallafen.fangzhiguanjia.okhttputils.SaveCollection_data;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.HackyViewPager;
import com.zallafen.fangzhiguanjia.ui.view.MyImageView;
import com.zallafen.fangzhiguanjia.ui.view.PopWindow;
import com.zallafen.fangzhiguanjia.ui.view.RoundNavigationIndicator;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.SharePro;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class newProductdetail extends BaseActivity implements View.OnClickListener {



    /**
     * Price entries from the latest details response; each entry carries a name, price, unit,
     * price id, starting quantity and supply.
     */
    private List<PerDetial.DataBean.PriceBean> price;
    private MyAppalication app;
    private String token;
    private TextView txtDetail;
    private String shop_productsid;
    /**
     * Each flag is set when the details contain a price entry with the matching name; showpop uses
     * them to decide which type tabs appear.
     */
    private Boolean xh=false,my=false,dd=false;//是否有现货/米样/订单
    private TextView txtSc;
    private SharePro sharePro;
    private Drawable drawable;
    private TextView txtLimit1;
    private TextView txtLimit2;
    private TextView txtLimit3;
    private String textilesstore_id;
    private LinearLayout lin1;
    private LinearLayout lin2;
    private LinearLayout lin3;
    /**
     * Per-type price, unit, price id and starting quantity are stored in scalar fields so the
     * sheet's tab handlers can switch between types without searching the list again.
     */
    private double price_my;
    private double price_xh;
    private String price_myunit;
    private String price_xhunit;
    private double price_dd;
    private String price_ddunit;
    private LinearLayout linSc;
    private String status;
    private RelativeLayout parent;
    private CustomToolBar title;
    private LinearLayout sigede;
    private TextView lianxi;
    private TextView goumai;
    private String ali_pw;
    private String phone;
    private RelativeLayout rlVp;
    private HackyViewPager vpshow;
    private RoundNavigationIndicator point;
    private TextView newpName;
    private LinearLayout linTalk;
    private ImageView newpShare;
    private TextView price1;
    private TextView unit1;
    private TextView price2;
    private TextView unit2;
    private TextView price3;
    private TextView unit3;
    private Utils utils;
    private Button btnReduce;
    private Button btnAdd;
    private TextView txtName;
    private TextView txtPrice;
    private ImageView imgDelete;
    private ImageView imgPic;
    private TextView typeXh;
    private TextView typeDd;
    private TextView txtChoose;
    private EditText edtNum;
    private TextView txtSure;
    private TextView typeMy;
    private TextView txtKc;
    private SharedPreferences.Editor editor;
    /**
     * prices, units, pricesid and start_sell_nums are parallel lists with one entry per recognized
     * price entry, in the server's order; index 0 gives the sheet's initial values and the chat
     * card's price.
     */
    private ArrayList<Double> prices;
    /**
     * The price and price id of the selected type; the confirm button writes both to preferences.
     */
    private Double price_choose;
    private String priceid_xh;
    private String priceid_dd;
    private ArrayList<String> units;
    private ArrayList<String> pricesid;
    private String pid;
    private String priceid_my;
    private int identityid;
    private int start_sell_xh;
    /**
     * Type tabs made visible in the purchase sheet, always added in the order 米样, 现货, 订单 whatever
     * the server order.
     */
    private ArrayList<TextView> texts;
    private String constituent;
    private ArrayList<Integer> start_sell_nums;
    private int startsell_dd;
    private int start_sell_my;
    /**
     * Selected type code used by the quantity buttons: 0 for 米样, 1 for 现货, 2 for 订单, and -1
     * briefly after reset.
     */
    private int checked = 0;
    /**
     * Picture paths from the details response; null until that response arrives, which the share,
     * chat and buy handlers check before reading index 0.
     */
    private ArrayList<String> url;
    private int supply1;
    private int supply2;
    private int supply3;
    /**
     * Supply of the 现货 entry; the add button never raises the quantity above it while 现货 is
     * selected.
     */
    private int supplys;
    private String storeid;
    private PopupWindow popupWindow;
    private List<findCategory2List.DataBean> cates;
    private TextView txtPost;
    private TextView txtPlace;
    private TextView txtPl;
    private TextView txtPm;
    private TextView txtCf;
    private TextView txtHh;
    private TextView txtMf;
    private TextView txtKz;
    private TextView txtCall;
    private ArrayList<ImageView> imgs;
    public static final String sharep = "http://app.shop-host.example/share/product.do?productid=";
    /**
     * 0 means not collected and 1 means collected; it changes only when a collection response
     * arrives, so a tap before the first response sends a save request.
     */
    private int collectState;
    private String productsname;
    private Intent it;
    private MyImageView goShop;
    private MyImageView shoucang;
    private TextView txtMessage;
    private TextView txtSy;
    private TextView txtShare;
    private View.OnClickListener onClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.newproduct_detail);
        // Session values are read once here; a missing storeid becomes "0" and a missing
        // identityid becomes -1.
        SharedPreferences share = getSharedPreferences("fzgj", MODE_PRIVATE);
        app = (MyAppalication) getApplication();
        token = app.getToken();
        storeid = share.getString("storeid", "0");
        identityid = share.getInt("identityid", -1);
        phone = share.getString("phone", "");
        ali_pw = share.getString("ali_pw", "");
        utils = new Utils();
        // The lists must exist before initView, because the details callback started from initView
        // appends to them.
        prices = new ArrayList<>();
        units = new ArrayList<>();
        pricesid = new ArrayList<>();
        texts = new ArrayList<>();
        start_sell_nums = new ArrayList<>();

        initView();
    }

    /**
     * Binds the page views and starts loading through intiData. The requests are asynchronous, so
     * the listeners registered after intiData are already in place before any response can update
     * the page.
     */
    private void initView() {

        txtDetail = (TextView) findViewById(R.id.txt_detail);
        txtSc = (TextView) findViewById(R.id.txt_sc);
        txtLimit1 = (TextView) findViewById(R.id.txt_limit1);
        txtLimit2 = (TextView) findViewById(R.id.txt_limit2);
        txtLimit3 = (TextView) findViewById(R.id.txt_limit3);

        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin2 = (LinearLayout) findViewById(R.id.lin2);
        lin3 = (LinearLayout) findViewById(R.id.lin3);
        linTalk = (LinearLayout) findViewById(R.id.lin_talk);
        linSc = (LinearLayout) findViewById(R.id.lin_sc);
        parent = (RelativeLayout) findViewById(R.id.parent);
        title = (CustomToolBar) findViewById(R.id.title);
        sigede = (LinearLayout) findViewById(R.id.sigede);
        lianxi = (TextView) findViewById(R.id.lianxi);
        goumai = (TextView) findViewById(R.id.goumai);
        rlVp = (RelativeLayout) findViewById(R.id.rl_vp);
        vpshow = (HackyViewPager) findViewById(R.id.vpshow);
        point = (RoundNavigationIndicator) findViewById(R.id.point);
        newpName = (TextView) findViewById(R.id.newp_name);
        newpShare = (ImageView) findViewById(R.id.newp_share);
        price1 = (TextView) findViewById(R.id.price1);
        unit1 = (TextView) findViewById(R.id.unit1);
        price2 = (TextView) findViewById(R.id.price2);
        unit2 = (TextView) findViewById(R.id.unit2);
        price3 = (TextView) findViewById(R.id.price3);
        unit3 = (TextView) findViewById(R.id.unit3);
        txtPost = (TextView) findViewById(R.id.txt_post);
        txtPlace = (TextView) findViewById(R.id.txt_place);
        txtPl = (TextView) findViewById(R.id.txt_pl);
        txtPm = (TextView) findViewById(R.id.txt_pm);
        txtCf = (TextView) findViewById(R.id.txt_cf);
        txtHh = (TextView) findViewById(R.id.txt_hh);
        txtMf = (TextView) findViewById(R.id.txt_mf);
        txtKz = (TextView) findViewById(R.id.txt_kz);
        txtCall = (TextView) findViewById(R.id.txt_call);
        // Starts the collection-state query and the details request; their callbacks fill the
        // views bound above.
        intiData();
        linTalk.setOnClickListener(this);
        goumai.setOnClickListener(this);
        title.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        // The toolbar's right button opens a PopWindow that gets the phone number; its share
        // action repeats the share button's behaviour.
        title.setRightbtnOnClick(new CustomToolBar.SetRightbtnOnClick() {
            @Override
            public void onclick(View v) {
                //分享pop出现
                PopWindow popWindow = new PopWindow(newProductdetail.this, phone);
                popWindow.showPopupWindow(v);
                popWindow.setShare(new PopWindow.Share() {
                    @Override
                    public void onclick() {
                        sharePro = new SharePro();
                        // Share uses the product name, the share link built from the product id,
                        // and the first picture path, so nothing is shared until the details
                        // request has answered.
                        if (url != null) {
                            sharePro.showShare(newProductdetail.this, null, false, productsname, sharep + shop_productsid, url.get(0));
                        }
                    }
                });
            }
        });

        linSc.setOnClickListener(this);
        newpShare.setOnClickListener(this);

    }

    /**
     * Does nothing when the extra is missing or empty; the page then stays blank and url stays
     * null, so share, buy and chat taps do nothing.
     */
    private void intiData() {
        shop_productsid = getIntent().getStringExtra("shop_productsid");
        if (!TextUtils.isEmpty(shop_productsid)) {
            // Uses the same path as the collection toggle, so the first response sets both
            // collectState and the icon.
            isCollection("https://app.shop-host.example/user/isCollection.do", "0", token, shop_productsid, "N");

            Bussiness_detial detial = new Bussiness_detial();
            detial.get(shop_productsid);
            detial.setSetBussinessDetial(new Bussiness_detial.SetBussinessDetial() {
                @Override
                public void getdata(PerDetial.DataBean bd) {
                    // A null bean leaves the page unfilled and url null.
                    if (bd != null) {
                        textilesstore_id = bd.getTextilesstore_id();
                        productsname = bd.getProductsname();
                        newpName.setText(productsname);
                        txtCall.setText(bd.getSellphone());
                        price = bd.getPrice();
                        // Each entry is matched by its exact name, and entries with any other name
                        // are skipped. If a name appears twice, the scalar fields hold the later
                        // entry while the parallel lists gain a second entry.
                        for (int i = 0; i < price.size(); i++) {
                            if (price.get(i).getPrice_name().equals("米样")) {
                                my = true;
                                lin1.setVisibility(View.VISIBLE);
                                price_my = price.get(i).getPrice();
                                price1.setText(price_my + "");
                                price_myunit = price.get(i).getPrice_unit();
                                unit1.setText("/" + price_myunit);
                                start_sell_my = price.get(i).getStart_sell_num();
                                // Builds the minimum-order label; for example, a starting quantity
                                // of 5 with unit 米 gives ">5米起售".
                                txtLimit1.setText(">" + start_sell_my + price_myunit + "起售");
                                priceid_my = price.get(i).getPrice_id();
                                start_sell_nums.add(start_sell_my);
                                prices.add(price_my);
                                units.add(price_myunit);
                                pricesid.add(priceid_my);
                            }
                            if (price.get(i).getPrice_name().equals("现货")) {
                                xh = true;
                                lin2.setVisibility(View.VISIBLE);
                                price_xh = price.get(i).getPrice();
                                price2.setText(price_xh + "");
                                price_xhunit = price.get(i).getPrice_unit();
                                unit2.setText("/" + price_xhunit);
                                txtLimit2.setText(">" + price.get(i).getStart_sell_num() + price_xhunit + "起售");
                                start_sell_xh = price.get(i).getStart_sell_num();
                                priceid_xh = price.get(i).getPrice_id();
                                prices.add(price_xh);
                                units.add(price_xhunit);
                                start_sell_nums.add(start_sell_xh);
                                pricesid.add(priceid_xh);
                                // Only the 现货 entry supplies a stock figure, so supplys stays 0
                                // when no such entry exists.
                                supplys = price.get(i).getSupply();
                            }
                            if (price.get(i).getPrice_name().equals("订单")) {
                                dd = true;
                                lin3.setVisibility(View.VISIBLE);
                                price_dd = price.get(i).getPrice();
                                price3.setText(price_dd + "");
                                price_ddunit = price.get(i).getPrice_unit();
                                unit3.setText("/" + price_ddunit);
                                txtLimit3.setText(">" + price.get(i).getStart_sell_num() + price_ddunit + "起售");
                                prices.add(price_dd);
                                units.add(price_ddunit);
                                startsell_dd = price.get(i).getStart_sell_num();
                                start_sell_nums.add(startsell_dd);
                                priceid_dd = price.get(i).getPrice_id();
                                pricesid.add(priceid_dd);
                            }
                        }
                        txtDetail.setText(bd.getProductsmaterials());
                        txtPost.setText("运费：" + bd.getPostage());
                        txtPlace.setText(bd.getCity());

                        // A separate asynchronous request resolves the category id to a name. Its
                        // result reaches only txtPl, and failures are only logged.
                        OkHttpUtils.post().url("https://app.shop-host.example/other/findCategory2List.do").addParams("category2_id", bd.getCategory2()).build().execute(new GenericsCallback<findCategory2List>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("onError", "" + e.getMessage());
                            }

                            @Override
                            public void onResponse(findCategory2List response, int id) {
                                if (response != null) {
                                    cates = response.getData();
                                    // Only the first returned category is shown.
                                    txtPl.setText(cates.get(0).getCategory2_name());
                                }

                            }
                        });
                        txtPm.setText(productsname);
                        constituent = bd.getConstituent();
                        // An empty or null constituent shows the placeholder text instead of a
                        // blank field.
                        if (!TextUtils.isEmpty(constituent)) {
                            txtCf.setText(constituent);
                        } else {
                            txtCf.setText("暂无说明");
                        }
                        txtHh.setText(bd.getProductsno());
                        // Width is shown with a fixed "cm" suffix, while weight is joined with
                        // whatever unit the server sends.
                        txtMf.setText(bd.getProductswidth() + "cm");
                        txtKz.setText(bd.getProductsweight() + bd.getWeightunit());

                        String productspic = bd.getProductspic();
                        // The picture field is split into paths by utils.getallpic. The same paths
                        // serve the pager, the share image, the chat card and the purchase sheet
                        // thumbnail.
                        String[] getallpic = utils.getallpic(productspic);
                        // Assigning url here marks the details as loaded for the click handlers.
                        url = new ArrayList<>();
                        for (String s : getallpic) {
                            url.add(s);
                        }
                        //设置viewpiaager
                        ViewPagerAdapter ad = new ViewPagerAdapter();
                        //设置viewpiaage_detail
                        imgs = new ArrayList<ImageView>();
                        // One full-size ImageView per path; each is loaded from the image host
                        // prefix joined with the relative path.
                        for (int i = 0; i < getallpic.length; i++) {
                            ImageView im_vp = new ImageView(getApplicationContext());
                            im_vp.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            im_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                            utils.getbigimg_detail(getApplicationContext(), "http://img.shop-host.example" + getallpic[i], im_vp);
                            imgs.add(im_vp);
                        }
                        ad.setImgs(imgs);
                        ad.setUrl(url);
                        vpshow.setAdapter(ad);
                        // The indicator gets one dot per image, starts on the first dot, and is
                        // redrawn whenever the pager settles on a new page.
                        point.setLenght(imgs.size());
                        point.setSelected(0);
                        point.draw();
                        vpshow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                point.setSelected(position);
                                point.draw();
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // Each case checks its own preconditions, because a tap can arrive before either request
        // has answered.
        switch (v.getId()) {
            case R.id.lin_talk:
                // Without a token the login screen opens. With a token but no earlier chat login,
                // only the chat login runs, so the user must tap again after it succeeds to reach
                // the chat screen.
                if (!TextUtils.isEmpty(token)){
                    if(ChatClient.getInstance().isLoggedInBefore()){
                        // the product card needs the loaded details' price and picture
                        if (url != null) {
                            initChat();
                        }
                    }else {
                        //环信登录
                        LoginEase();
                    }
                }else {
                    //跳转登录
                    login();
                }

                break;
            case R.id.lin_sc:
                //调收藏接口
                if (collectState ==0) {
                    isCollection("https://app.shop-host.example/user/saveCollection.do", "0", token, shop_productsid, "N");
                }
                if (collectState == 1) {
                    isCollection("https://app.shop-host.example/user/delCollection.do", "0", token, shop_productsid, "N");
                }
                break;
            case R.id.goumai:
                // The purchase sheet is available only to logged-in users, once the details have loaded.
                if (!TextUtils.isEmpty(token)){
                    if (url != null) {
                        showpop();
                    }
                }else {
                    login();
                }
                break;
            case R.id.newp_share:
                // A new SharePro is made on each tap; the share carries the product name, the
                // product link and the first picture path.
                sharePro = new SharePro();
                // Does nothing until the product details have loaded, because the link uses the
                // product id and the image uses the first picture path.
                if (url != null) {
                    sharePro.showShare(newProductdetail.this, null, false, productsname, sharep + shop_productsid, url.get(0));
                }
                break;
            default:
                break;
            }
    }
    /**
     * Logs in to the chat service with the stored phone. On success it only loads the
     * conversations and does not open the chat screen; errors are only logged.
     */
    public void LoginEase(){
        ChatClient.getInstance().login(phone, "YOUR_CHAT_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("main", "登录聊天服务器失败！"+code+message);
            }
        });

    }

    /**
     * Passes a product card to the chat screen through a Bundle. The price text comes from index 0
     * of the parallel lists, so at least one recognized price entry is needed; for example, 12.5
     * with unit 米 gives "12.5元/米". The picture is the image host prefix joined with the first
     * path.
     */
    private void initChat() {
        Bundle bundle = new Bundle();
        bundle.putString("pid", shop_productsid);
        bundle.putString("pname", productsname);
        bundle.putString("pprice", prices.get(0) + "元/" + units.get(0));
        bundle.putString("constituent", constituent);
        bundle.putString("pic", "http://img.shop-host.example" + url.get(0));
        bundle.putString("flag", "2");
        Intent intent = new IntentBuilder(getApplicationContext())
                .setTargetClass(ChattingActivity.class)
                .setServiceIMNumber("13800000000")
                .setShowUserNick(true)
                .setBundle(bundle)
                .build();
        startActivity(intent);
    }

    /**
     * Builds the purchase sheet as a full-screen, focusable PopupWindow anchored to the bottom of
     * the page. The sheet's view fields are rebound on every call, so the handlers below always
     * act on the sheet that is currently open.
     */
    @SuppressLint("NewApi")
    private void showpop() {
        View parent = findViewById(R.id.parent);
        View view = View.inflate(getApplicationContext(), R.layout.new_pop, null);

        popupWindow = new  PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // The background drawable is set so that touches outside the content and the back key can
        // close the popup on older platform versions.
        popupWindow.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parent,
                 Gravity.BOTTOM, 0, 0);
        imgPic = (RoundImageView) view.findViewById(R.id.img_pic);
        txtName = (TextView) view.findViewById(R.id.txt_name);
        txtPrice = (TextView) view.findViewById(R.id.txt_price);
        txtKc = (TextView) view.findViewById(R.id.txt_kc);

        imgDelete = (ImageView) view.findViewById(R.id.img_delete);

        typeMy = (TextView) view.findViewById(R.id.type_my);
        typeXh = (TextView) view.findViewById(R.id.type_xh);
        typeDd = (TextView) view.findViewById(R.id.type_dd);
        txtChoose = (TextView) view.findViewById(R.id.txt_choose);

        btnReduce = (Button) view.findViewById(R.id.btn_reduce);
        btnAdd = (Button) view.findViewById(R.id.btn_add);
        edtNum = (EditText) view.findViewById(R.id.edt_num);

        txtSure = (TextView) view.findViewById(R.id.txt_sure);

        // The thumbnail uses the first picture, the same one that is shared.
        utils.getbigimg_list(getApplicationContext(), "http://img.shop-host.example" + url.get(0), imgPic);
        txtName.setText(productsname);

        // Only the types found in the details get a visible tab.
        if (my) {
            typeMy.setVisibility(View.VISIBLE);
            texts.add(typeMy);
        }
        if (xh) {
            typeXh.setVisibility(View.VISIBLE);
            texts.add(typeXh);
        }
        if (dd) {
            typeDd.setVisibility(View.VISIBLE);
            texts.add(typeDd);
        }

        // Highlights the first visible tab before its click handler runs.
        texts.get(0).setTextColor(getResources().getColor(R.color.white));
        texts.get(0).setBackgroundDrawable(getResources().getDrawable(R.drawable.biankuang_oval_press));
        // The starting price, price id and quantity come from index 0 of the parallel lists, which
        // follow the order of the server's price array. For example, a server list of 现货 then 订单
        // gives prices = [现货 price, 订单 price]. Once the tab handlers are set, the first tab is
        // tapped, so checked, price, price id and quantity follow the type it shows.
        txtPrice.setText(prices.get(0) + "/" + units.get(0));
        price_choose = prices.get(0);
        pid = pricesid.get(0);
        edtNum.setText("" + start_sell_nums.get(0));
        // The stock line appears only when the first tab is 现货, which matches what that tab's
        // handler shows.
        if (texts.get(0).getText().equals("现货")) {
            txtKc.setVisibility(View.VISIBLE);
            txtKc.setText("库存：" + supplys);
        }
        // Each tab handler clears all three tabs, highlights its own, and then sets the type code,
        // price, price id and price text. It also resets the quantity to that type's starting
        // amount, so a quantity typed for one type never carries over to another.
        typeXh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                typeXh.setBackgroundDrawable(getResources().getDrawable(R.drawable.biankuang_oval_press));
                typeXh.setTextColor(getResources().getColor(R.color.white));
                checked = 1;
                price_choose = price_xh;
                pid = priceid_xh;
                txtPrice.setText(price_choose + "/" + price_xhunit);
                edtNum.setText("" + start_sell_xh);
                txtKc.setVisibility(View.VISIBLE);
                txtKc.setText("库存：" + supplys);
            }
        });
        // Stock applies only to 现货, so the order and sample tabs hide the stock line.
        typeDd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtKc.setVisibility(View.INVISIBLE);
                reset();
                typeDd.setBackgroundDrawable(getResources().getDrawable(R.drawable.biankuang_oval_press));
                typeDd.setTextColor(getResources().getColor(R.color.white));
                checked = 2;
                price_choose = price_dd;
                pid = priceid_dd;
                txtPrice.setText(price_choose + "/" + price_ddunit);
                edtNum.setText("" + startsell_dd);
            }
        });
        typeMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtKc.setVisibility(View.INVISIBLE);
                reset();
                typeMy.setBackgroundDrawable(getResources().getDrawable(R.drawable.biankuang_oval_press));
                typeMy.setTextColor(getResources().getColor(R.color.white));
                checked = 0;
                price_choose = price_my;
                pid = priceid_my;
                txtPrice.setText(price_choose + "/" + price_myunit);
                edtNum.setText("" + start_sell_my);
            }
        });
        // This call has to follow the three setOnClickListener calls; otherwise the tap would
        // reach no handler and the sheet would keep the index-0 values.
        texts.get(0).performClick();
        // The reduce button stops at the selected type's starting quantity. For example, with 现货
        // starting at 10, a field of 12 becomes 11, while a field of 10 stays 10 and shows a
        // toast. An empty field counts as 0, so it jumps up to the minimum.
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //步进器+-  (a cleared field counts as 0)
                int i = TextUtils.isEmpty(edtNum.getText()) ? 0 : Integer.parseInt(edtNum.getText().toString());
                if (checked == 1) {
                    if (i > start_sell_xh) {
                        i--;

                    } else {
                        i = start_sell_xh;
                        utils.toast(getApplicationContext(), "不能再少了哦");
                    }
                    edtNum.setText("" + i);
                }
                if (checked == 2) {
                    if (i > startsell_dd) {
                        i--;
                    } else {
                        i = startsell_dd;
                        utils.toast(getApplicationContext(), "不能再少了哦");
                    }
                    edtNum.setText("" + i);
                }
                if (checked == 0) {
                    if (i > start_sell_my) {
                        i--;
                    } else {
                        i = start_sell_my;
                        utils.toast(getApplicationContext(), "不能再少了哦");
                    }
                    edtNum.setText("" + i);
                }
            }
        });
        // The add button is capped only for 现货. With supplys 50, a field of 49 becomes 50, and a
        // field of 50 stays 50 with a toast. The other types grow without limit.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = TextUtils.isEmpty(edtNum.getText()) ? 0 : Integer.parseInt(edtNum.getText().toString());
                if (checked == 1) {
                    if (i < supplys) {
                        i++;
                    } else {
                        i = supplys;
                        utils.toast(getApplicationContext(), "已达到最大库存");
                    }
                    edtNum.setText("" + i);
                } else {
                    i++;
                    edtNum.setText("" + i);
                }
            }
        });
        // Confirming needs a non-empty quantity. The quantity, price text, price id and product id
        // go into shared preferences, and the Intent carries no extras, so the next screen can
        // only receive them through those entries.
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtNum.getText())) {
                    utils.toast(getApplicationContext(), "请输入购买数量");
                    return;
                }
                Intent it = new Intent(getApplicationContext(), GoActivity.class);
                editor = utils.getshare_edit(getApplicationContext());
                editor.putInt("num", Integer.parseInt(edtNum.getText().toString()));
                editor.putString("Price", "" + String.valueOf(price_choose));
                editor.putString("pid", pid);
                editor.putString("shop_productsid", shop_productsid);
                // apply writes in the background, but the in-memory preferences are updated at
                // once, so reads after startActivity see the new values.
                editor.apply();
                startActivity(it);
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Returns all three tabs to the unselected style and sets checked to -1; the calling handler
     * then sets the code for its own type.
     */
    private void reset() {
        checked = -1;
        typeMy.setBackgroundDrawable(getResources().getDrawable(R.drawable.biankuang_oval));
        typeMy.setTextColor(getResources().getColor(R.color.maincolor));
        typeDd.setBackgroundDrawable(getResources().getDrawable(R.drawable.biankuang_oval));
        typeDd.setTextColor(getResources().getColor(R.color.maincolor));
        typeXh.setBackgroundDrawable(getResources().getDrawable(R.drawable.biankuang_oval));
        typeXh.setTextColor(getResources().getColor(R.color.maincolor));
    }

    /**
     * Opens the login screen without finishing this page, so it is still there when the user comes
     * back.
     */
    private void login() {
        Intent it = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(it);
    }

    /**
     * Handles the query, save and delete collection requests, with the url choosing the action.
     * Each response runs the same callback, which maps the returned message to collectState and
     * the icon.
     */
    private void isCollection(String url, String collectiontype, String token, String collectionproductsid, String collectionstoreid) {

        SaveCollection_data iscollect = new SaveCollection_data();
        iscollect.get(url, token, collectionproductsid, collectiontype, collectionstoreid);
        iscollect.setSetcollect(new SaveCollection_data.SetCollectionStatu() {
            @Override
            public void getdata(CollectionBean sc_data) {
                if (sc_data != null) {
                    // Only responses with status "1" are used. Messages 未收藏 and 取消收藏成功 give state
                    // 0, and 已收藏 and 成功收藏 give state 1; any other message leaves the state and the
                    // icon unchanged.
                    if (sc_data.getStatus().equals("1")) {
                        status = sc_data.getMessage();
                        if (status.equals("未收藏") || status.equals("取消收藏成功")) {
                            collectState = 0;
                            drawable = getResources().getDrawable(R.drawable.product_nocollect);//先把Drawable获取到
                            // setCompoundDrawables draws using the drawable's own bounds, so the
                            // bounds must be set to the intrinsic minimum size, or the icon will
                            // not appear.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            txtSc.setCompoundDrawables(null, drawable, null, null);//给TextView设置上面的Drawable

                        }

                        if (status.equals("已收藏") || status.equals("成功收藏")) {
                            collectState = 1;
                            drawable = getResources().getDrawable(R.drawable.product_collected);//先把Drawable获取到
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            txtSc.setCompoundDrawables(null, drawable, null, null);//给TextView设置上面的Drawable

                        }
                    }
                }
            }
        });
    }
}
