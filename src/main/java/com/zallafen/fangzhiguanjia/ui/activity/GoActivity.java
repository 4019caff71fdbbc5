/*
 * Confirms and pays for a single pending purchase. The product id, quantity, unit price and price
 * id are read from shared preferences, the receiver comes either from intent extras or from the
 * user's first saved address, and the product details are fetched to show the line total, postage
 * and grand total. Submitting posts the order; once the server returns an order id, the screen
 * asks the server for an Alipay order string, runs the blocking PayTask on a worker thread and
 * hands its result back through mHandler on the main thread. An accepted order also clears the
 * stored purchase so a reopened screen starts empty.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.CPXDCG;
import com.zallafen.fangzhiguanjia.bean.MyAddr;
import com.zallafen.fangzhiguanjia.bean.PerDetial;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.bean.pay;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.Bussiness_detial;
import com.zallafen.fangzhiguanjia.okhttputils.FindUserPlace;
import com.zallafen.fangzhiguanjia.ui.view.CustomDialog;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.ProvinceBean;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

    public class GoActivity extends Base {

        /**
         * Message codes for mHandler; only SDK_PAY_FLAG is ever sent, by the payment thread
         * started in pay.
         */
        private static final int SDK_CHECK_FLAG = 2;
        private static final int SDK_PAY_FLAG = 1;

        private CustomToolBar tool;
        private LinearLayout llItem;
        private TextView shrName;
        private TextView shrPhone;
        private TextView dz;
        private TextView txtPn;
        private TextView txtPl;
        private TextView txtPp;
        private TextView txtNum;
        private TextView txtZj;
        private TextView txtYf;
        private TextView txtSfje;
        private TextView txtHj;
        private TextView txtTotalprice;
        private Button btnTjdd;
        private SharedPreferences share;
        /**
         * Quantity from the preferences, 0 when none is stored; it multiplies price in the totals
         * and is sent as productsnum.
         */
        private int num;
        private LinearLayout linAddr;
        private LinearLayout llAddr;
        /**
         * Session token from the application object, sent with the address lookup, the order and
         * the payment request.
         */
        private String token;
        private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();

        /**
         * Receiver address id sent with the order; set from the addid extra or from the first
         * saved address, and null while neither has supplied it.
         */
        private String receiveaddrid;
        /**
         * Price id sent as price_id; an empty value stops onClick from submitting the order.
         */
        private String pid;
        private double price;
        /**
         * Category list from initCate1, filled asynchronously and used to turn the product's
         * category code into a label.
         */
        private List<findCategory1List.DataBean> cates;
        private String shop_productsid;
        private Utils utils;
        private String addr;
        private String phone;
        private String receiver;
        private String name;
        private String type;
        private Intent it;
        private String productssample;
        private String productscategory;
        private String productsinstock;
        private String productsorder;
        private double productsprice;
        private String productspic;
        private double postage;
        private double p;
        private double v1;
        private ArrayList<String> statues;
        private String weightunit;

        private MyAppalication app;
        private String myid;

        private Bitmap bitmap;

        private RoundImageView imgP;
        private Intent intent;
        private ImageView imgShop;
        private TextView nums;
        private String phone1;
        private String receiver1;
        private String demandpriceid;
        private TextView Buyermessage;
        private String textilesordersid;
        /**
         * Latest payment order string returned by the server, handed to PayTask.
         */
        private String data;
        private TextView txtGoumaiSuozhi;
        private TextView Sum;
        private TextView carriage;
        private String[] split;
        private String format;

        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // msg.obj is the raw string PayTask.pay returned; PayResult extracts the
                        // status code checked below.
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(GoActivity.this, R.string.zfcg, Toast.LENGTH_SHORT).show();

                            // Success moves on to ShouYeActivity; this screen is not finished
                            // here.
                            Intent it = new Intent(getApplicationContext(), ShouYeActivity.class);
                            startActivity(it);
                        } else {
                            // “8000”代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                Toast.makeText(GoActivity.this, R.string.zfqrz, Toast.LENGTH_SHORT).show();

                            } else {
                                // 其他值就可以判断为支付失败
                                Toast.makeText(GoActivity.this, R.string.zfsb, Toast.LENGTH_SHORT).show();

                            }
                        }
                        break;
                    }
                    case SDK_CHECK_FLAG: {

                        break;
                    }
                    default:
                        break;
                }
            }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public void initParms(Intent parms) {

            // Starts the category request before anything else; its result fills cates, which
            // intiData reads when it labels the product's category.
            initCate1();

            app = (MyAppalication)getApplication();
            token = app.getToken();
            utils = new Utils();
            // The pending purchase lives in the preferences from utils.getshare; missing keys give
            // an empty product id, quantity 0 and, below, price 0.
            share = utils.getshare(getApplicationContext());
            shop_productsid=share.getString("shop_productsid","");
            num = share.getInt("num", 0);
            // "Price" is emptied once an order is placed; the screen then opens without a
            // product (see initView), and price stays 0.
            if (!TextUtils.isEmpty(share.getString("Price", ""))) {
                price = Double.parseDouble(share.getString("Price", ""));
            }
            pid = share.getString("pid", "");
            Log.e("shop_productsid",""+shop_productsid);

            // A start with flags 3 carries the chosen address in the extras addid, addr, phone and
            // receiver; any other start looks up the user's saved addresses instead. The extras
            // are only stored here and put on screen by initView.
            if (parms.getFlags() == 3) {
                receiveaddrid = parms.getStringExtra("addid");
                addr = parms.getStringExtra("addr");
                phone1 = parms.getStringExtra("phone");
                receiver1 = parms.getStringExtra("receiver");
            } else {
                initAddr();
            }
        }

        @Override
        public int bindLayout() {
            return R.layout.activity_go;
        }

        /**
         * Reads receiver1, phone1, addr and shop_productsid set in initParms, so initParms must
         * already have run; empty values leave the layout's own text.
         */
        @Override
        public void initView(View view) {
            imgP = $(R.id.img_p);
            tool = $(R.id.tool);
            llItem = $(R.id.ll_item);
            shrName = $(R.id.shr_name);
            shrPhone = $(R.id.shr_phone);
            dz = $(R.id.dz);
            txtPn = $(R.id.txt_pn);
            txtPl = $(R.id.txt_pl);
            txtPp = $(R.id.txt_pp);
            txtNum = $(R.id.txt_num);
            txtZj = $(R.id.txt_zj);
            txtYf = $(R.id.txt_yf);
            txtSfje = $(R.id.txt_sfje);
            txtHj = $(R.id.txt_hj);
            btnTjdd = $(R.id.btn_tjdd);
            linAddr = $(R.id.lin_addr);

            if (!TextUtils.isEmpty(receiver1)) {
                shrName.setText(receiver1);
            }

            if (!TextUtils.isEmpty(phone1)) {
                shrPhone.setText(phone1);
            }

            if (!TextUtils.isEmpty(addr)) {
                dz.setText(addr);
            }
            // With no stored product id, for example after an order has cleared it, no details or
            // totals are loaded.
            if(!TextUtils.isEmpty(shop_productsid)){
                intiData();
            }
        }

        @Override
        public void widgetClick(View v) {

        }

        @Override
        public void setListener() {
            // Both clickable views dispatch to onClick below, not to widgetClick.
            btnTjdd.setOnClickListener(this);



            tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
                @Override
                public void onclick(View view) {
                    finish();
                }
            });
            linAddr.setOnClickListener(this);
        }

        private void initAddr() {
            FindUserPlace findUserPlace = new FindUserPlace();
            findUserPlace.get(token);
            findUserPlace.setSetUserPlace(new FindUserPlace.SetUserPlace() {
                private List<MyAddr.DataBean> data;

                @Override
                public void getUserPlacedata(MyAddr myAddr) {
                    // Only status "1" is handled; any other status leaves the receiver fields and
                    // receiveaddrid unchanged.
                    if (myAddr.getStatus().equals("1")) {
                        data = myAddr.getData();
                        if (data != null && data.size() != 0) {
                            // The first returned address becomes the default receiver, and its id
                            // is what the order will send.
                            MyAddr.DataBean dataBean = data.get(0);
                            receiveaddrid = dataBean.getReceiveaddrid();
                            shrName.setText(dataBean.getReceiver());
                            shrPhone.setText(dataBean.getPhone());
                            dz.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getAddr());
                        } else {
                            // With no saved address the user must choose: cancel finishes this
                            // screen, confirm opens add_managerActivity and leaves this screen
                            // open.
                            Toast.makeText(getApplicationContext(), R.string.mymrshdz, Toast.LENGTH_SHORT).show();

                            CustomDialog.Builder builder = new CustomDialog.Builder(GoActivity.this);
                            builder.setTitle(R.string.ts);
                            builder.setMessage(R.string.havenoaddr);
                            builder.setNegativeButton(R.string.cancle,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            builder.setPositiveButton(R.string.queding,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            it = new Intent(getApplicationContext(), add_managerActivity.class);
                                            it.addFlags(2);
                                            startActivity(it);
                                        }
                                    });
                            builder.create().show();
                        }
                    }
                }
            });
        }

        public void initCate1() {
            OkHttpUtils
                    .post()
                    .url("https://app.fangzhiguanjia.com/other/findCategory1List.do")
                    .build()
                    .execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("onError", "" + e.getMessage());
                        }

                        @Override
                        public void onResponse(findCategory1List response, int id) {
                            if (response != null) {
                                // Stored for the category label in intiData; an error is only
                                // logged and leaves cates as it was.
                                cates = response.getData();

                            }
                        }
                    });
        }
        private void intiData() {
            Bussiness_detial detial=new Bussiness_detial();
            detial.get(shop_productsid);
            detial.setSetBussinessDetial(new Bussiness_detial.SetBussinessDetial() {
                @Override
                public void getdata(PerDetial.DataBean data) {
                    String productspic=data.getProductspic();
                    // Only the first product picture is loaded into imgP.
                    utils.getbigimg_list(getApplicationContext(),utils.getsplitefirst(productspic),imgP);
                    txtPn.setText(data.getProductsname());
                    // The category label is looked up in cates with the product's category code
                    // turned into a string.
                    txtPl.setText(utils.getcategory(cates,""+data.getProductscategory()));
                    txtNum.setText("x"+num);
                    txtPp.setText("￥"+ price);
                    txtZj.setText("￥"+price*num);
                    txtYf.setText("￥"+data.getPostage());

                    // Totals combine the stored price and quantity with the product's postage:
                    // price 12.5 and num 4 give a line total of ￥50.0, and with postage 10 both
                    // total fields show ￥60.0.
                    double zj=price*num+data.getPostage();
                    txtSfje.setText("￥"+zj);
                    txtHj.setText("￥"+zj);
                }
            });


        }
        private void getProductorder() {
            // Sends token, receiveaddrid, pid as price_id and num as productsnum.
            OkHttpUtils
                    .post()
                    .url("https://app.fangzhiguanjia.com/order/savePO.do")
                    .addParams("token", token)
                    .addParams("receiveaddrid", receiveaddrid)
                    .addParams("price_id", pid)
                    .addParams("productsnum", "" + num)
                    .build()
                    .execute(new GenericsCallback<CPXDCG>(new JsonGenericsSerializator()) {
                        private String productsordersid;

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("onError", "" + e.getMessage());
                        }

                        @Override
                        public void onResponse(CPXDCG response, int id) {
                            // The server's message is shown for accepted and refused orders alike.
                            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            // The new order id is sent straight to the payment request; a refused
                            // order comes without data, and then only its message is shown and the
                            // stored order fields stay.
                            if (response.getData() == null) {
                                return;
                            }
                            // Payment is requested before the stored purchase is cleared; apply
                            // writes the preferences in the background, and only the preferences
                            // change, not this screen's num, price or pid fields.
                            productsordersid = response.getData().getProductsordersid();
                            getdata_pay(productsordersid);
                            SharedPreferences.Editor edit = utils.getshare_edit(getApplicationContext());
                            edit.putInt("num", 0);
                            edit.putString("Price", "");
                            edit.putString("pid", "");
                            edit.putString("shop_productsid","");
                            edit.apply();
                        }
                    });
        }
        //支付宝
        private void getdata_pay(String textilesordersid) {
            OkHttpUtils
                    .post()
                    .url("https://app.fangzhiguanjia.com/alipay/alipayInfo.do")
                    .addParams("token", token)
                    .addParams("orderid", textilesordersid)
                    .build()
                    .execute(new GenericsCallback<pay>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("onError", "" + e.getMessage());
                        }

                        @Override
                        public void onResponse(pay response, int id) {
                            // The order string is kept in the data field and passed on to pay at
                            // once.
                            data = response.getData();
                            pay(data);
                        }
                    });
        }

        private void pay(String data) {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its
            // result string is posted to mHandler with SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(GoActivity.this);
                    String result = alipay.pay(data, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            System.gc();//回收进程垃圾
        }




        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.lin_addr:
                    // Opens the address list with flag 1.
                    it = new Intent(getApplication(), MyAddressActivity.class);
                    it.addFlags(1);
                    startActivity(it);
                    break;
                case R.id.btn_tjdd:
                    // Submitting needs a stored price id; after an order has cleared the
                    // preferences and the screen is reopened, pid is empty and the button does
                    // nothing.
                    if (!TextUtils.isEmpty(pid)) {
                        getProductorder();
                    }
                    break;
            }
        }

    }
