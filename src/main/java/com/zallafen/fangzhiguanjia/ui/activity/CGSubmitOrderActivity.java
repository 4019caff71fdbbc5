/*
 * Order confirmation and payment screen for a quoted product: it reads the quote id and quantity
 * from shared preferences, fills the product card and totals from the quote detail, and takes the
 * delivery address from the user's first saved address or from intent extras. Submitting posts the
 * order; an accepted order triggers a request for payment data, which is handed to PayTask on a
 * worker thread. The payment result returns through mHandler on the main thread, which picks the
 * toast and whether to move to ShouYeActivity.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.BaoJiaXiangQing;
import com.zallafen.fangzhiguanjia.bean.MyAddr;
import com.zallafen.fangzhiguanjia.bean.XDCG;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.bean.pay;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.FindUserPlace;
import com.zallafen.fangzhiguanjia.okhttputils.LookBjxq;
import com.zallafen.fangzhiguanjia.ui.view.CustomDialog;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class CGSubmitOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code the payment thread uses to hand its raw result string to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private LinearLayout dizhi,llItem;
    private RoundImageView imgP;
    private TextView txtPn,txtPl,txtPp,txtNum,txtZj,txtSfje,txtHj,shrName,shrPhone,dz;
    private ImageView imgShop;
    private EditText edtNote;
    private Button btnTjdd;
    private Intent intent,it;
    /**
     * Ordered quantity from the numNeed preference; -1 when the key is absent or was reset after
     * an order.
     */
    private int num;
    private double price;
    /**
     * An empty demandpriceid skips the quote-detail load and makes the submit button do nothing;
     * receiveaddrid comes either from the fetched first address or from the addid extra.
     */
    private String pid,textilesordersid, demandpriceid,receiveaddrid,shop_productsid,token;
    private SharedPreferences share;
    private MyAppalication app;
    private Utils utils;
    private CustomToolBar tool;
    private BaoJiaXiangQing.DataBean data;
    /**
     * Filled asynchronously by initCate1; stays null if the request fails or returns no body.
     */
    private List<findCategory1List.DataBean> cates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cgsubmit_order);
        app = (MyAppalication) getApplication();
        token = app.getToken();
        utils = new Utils();
        share = utils.getshare(getApplicationContext());
        // When the keys are missing, the defaults are an empty id and a quantity of -1.
        shop_productsid = share.getString("shop_productsid", "");
        num = share.getInt("numNeed", -1);
        demandpriceid = share.getString("demandpriceid", "");
        Log.e("shop_productsid", "" + demandpriceid);
        utils = new Utils();
        initCate1();
        initView();
        // Runs after initView because its callback writes straight into the text and image views
        // bound there.
        if (!(TextUtils.isEmpty(demandpriceid))) {
            initDetail();
        }
        // Flags equal to exactly 4 mean initView already filled the address from the extras, so
        // the server lookup is skipped; any other value, including 4 combined with other bits,
        // fetches the address.
        if (getIntent().getFlags() != 4) {
            initAddr();
        }

    }

    //初始化一级分类
    public void initCate1() {
        // The result only lands in cates, and a failure is only logged.
        OkHttpUtils.post().url("https://app.textile-shop.example/other/findCategory1List.do")
                .build().execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "" + e.getMessage());
            }

            @Override
            public void onResponse(findCategory1List response, int id) {
                if (response != null) {
                    cates = response.getData();
                }
            }
        });
    }


    /**
     * Fills the product card from the quote detail; the total is quantity times the quote's unit
     * price, e.g. 3 × 12.5 shows ￥37.5, and that same figure goes to the subtotal, payable and
     * grand-total views. The local price hides the field of the same name, which stays 0.
     */
    private void initDetail() {
        LookBjxq look=new LookBjxq();
        look.getdata(demandpriceid);
        look.setSetxiangqing(new LookBjxq.Setxiangqing() {
            @Override
            public void get(BaoJiaXiangQing bao) {
                data = bao.getData();
                String allurl=data.getProductspic();
                String url = utils.getsplitefirst(allurl);
                utils.getbigimg_list(getApplicationContext(),url,imgP);
                txtPn.setText(data.getProductsname());
                txtNum.setText("x"+num);
                double price = data.getProductsprice();
                txtPp.setText("￥"+price);
                txtZj.setText("￥"+num*price);
                double sfje=price*num;
                txtSfje.setText("￥"+sfje);
                txtHj.setText("￥"+sfje);
            }
        });
    }

    /**
     * Uses the first saved address as the delivery address. When the list is empty, a dialog's
     * cancel closes this screen and its confirm opens add_managerActivity with flag 2 while
     * leaving this one open. A null response or a status other than "1" changes nothing, so the
     * address views stay blank and receiveaddrid stays null.
     */
    private void initAddr() {
        FindUserPlace myaddr = new FindUserPlace();
        myaddr.get(token);
        myaddr.setSetUserPlace(new FindUserPlace.SetUserPlace() {
            private List<MyAddr.DataBean> data;

            @Override
            public void getUserPlacedata(MyAddr addr) {
                if (addr != null && addr.getStatus().equals("1")) {
                    data = addr.getData();
                    if (data == null || data.size() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.mymrshdz, Toast.LENGTH_SHORT).show();
                        CustomDialog.Builder builder = new CustomDialog.Builder(CGSubmitOrderActivity.this);
                        builder.setTitle(R.string.ts);
                        builder.setMessage(R.string.havenoaddr);
                        builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        builder.setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                it = new Intent(getApplicationContext(), add_managerActivity.class);
                                it.addFlags(2);
                                startActivity(it);

                            }
                        });
                        builder.create().show();
                    } else {
                        // The shown address is province, city, area and street joined with no
                        // separators.
                        MyAddr.DataBean dataBean = data.get(0);
                        receiveaddrid = dataBean.getReceiveaddrid();
                        shrName.setText(dataBean.getReceiver());
                        shrPhone.setText(dataBean.getPhone());
                        dz.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getAddr());

                    }
                }
            }
        });
    }

    /**
     * Binds the views and listeners that the asynchronous detail and address callbacks later fill,
     * so it has to run before those requests are started.
     */
    private void initView() {
        intent=getIntent();
        dizhi = (LinearLayout) findViewById(R.id.dizhi);
        tool = (CustomToolBar) findViewById(R.id.tool);
        llItem = (LinearLayout) findViewById(R.id.ll_item);
        shrName = (TextView) findViewById(R.id.shr_name);
        shrPhone = (TextView) findViewById(R.id.shr_phone);
        dz = (TextView) findViewById(R.id.dz);
        imgP = (RoundImageView) findViewById(R.id.img_p);
        txtPn = (TextView) findViewById(R.id.txt_pn);
        txtPl = (TextView) findViewById(R.id.txt_pl);
        txtPp = (TextView) findViewById(R.id.txt_pp);
        txtNum = (TextView) findViewById(R.id.txt_num);
        txtZj = (TextView) findViewById(R.id.txt_zj);
        txtSfje = (TextView) findViewById(R.id.txt_sfje);
        edtNote = (EditText) findViewById(R.id.edt_note);
        txtHj = (TextView) findViewById(R.id.txt_hj);
        btnTjdd = (Button) findViewById(R.id.btn_tjdd);
        dizhi.setOnClickListener(this);
        btnTjdd.setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });

        // With flags exactly 4, the extras supply the address id and the text shown, replacing the
        // server lookup skipped in onCreate.
        if(getIntent().getFlags()==4){
            receiveaddrid = getIntent().getStringExtra("addid");
            shrName.setText(getIntent().getStringExtra("receiver"));
            shrPhone.setText(getIntent().getStringExtra("phone"));
            dz.setText(getIntent().getStringExtra("addr"));
        }
    }

    /**
     * Posts the order with the token, quote id, chosen address id and quantity as form parameters.
     * When the response carries data, it requests payment data for the returned order id and
     * resets numNeed and demandpriceid in preferences, so a later visit finds no pending quote.
     */
    private void CGXD() {
        OkHttpUtils
                .post()
                .url("https://app.textile-shop.example/order/saveDO.do")
                .addParams("token", token)
                .addParams("demandpriceid", demandpriceid)
                .addParams("receiveaddrid", receiveaddrid)
                .addParams("productsnum", ""+num)
                .build().
                execute(new GenericsCallback<XDCG>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(XDCG response, int id) {
                        // The server message is shown whatever the outcome.
                        Toast.makeText(getApplicationContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                        // a refused order comes without data: its message is all there is to show
                        if (response.getData() == null) {
                            return;
                        }
                        textilesordersid = response.getData().getDemandorderid();
                        getdata_pay(textilesordersid);
                        SharedPreferences.Editor edit = utils.getshare_edit(getApplicationContext());
                        edit.putInt("numNeed",-1);
                        edit.putString("demandpriceid","");
                        edit.apply();


                    }
                });
    }

    //获取支付宝需要的data
    private void getdata_pay(String textilesordersid) {
        OkHttpUtils
                .post()
                .url("https://app.textile-shop.example/alipay/alipayInfo.do")
                .addParams("token",token)
                .addParams("orderid", textilesordersid)
                .build().
                execute(new GenericsCallback<pay>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(pay response, int id) {
                        pay(response.getData());
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the SDK's raw result string; only its status code is read.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CGSubmitOrderActivity.this,R.string.zfcg,Toast.LENGTH_SHORT).show();
                        // Opens ShouYeActivity on success without finishing this screen.
                        Intent it=new Intent(getApplicationContext(),ShouYeActivity.class);
                        startActivity(it);

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(CGSubmitOrderActivity.this,R.string.zfqrz,Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(CGSubmitOrderActivity.this, R.string.zfsb, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Runs PayTask.pay on a new thread with the payment data string and posts its raw result
     * string to mHandler with what set to SDK_PAY_FLAG.
     */
    private void pay(final String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CGSubmitOrderActivity.this);
                 String result = alipay.pay(data, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }


    /**
     * The address row opens MyAddressActivity with flag 2; submit only posts an order when a quote
     * id is present, otherwise the tap does nothing.
     */
    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.dizhi:
                it=new Intent(getApplication(),MyAddressActivity.class);
                it.addFlags(2);
                startActivity(it);
                break;


            case R.id.btn_tjdd:
                if (!(TextUtils.isEmpty(demandpriceid))) {
                    CGXD();
                }

                break;

        }

    }
}
