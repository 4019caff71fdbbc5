/*
 * Shows one order's details and lets the user act on it according to its status. onCreate posts a
 * category-list request and an order-details request. The details callback fills the views, stores
 * the order in data and its status in ordersstatus, and chooses which of the three bottom buttons
 * show. Button clicks read data and ordersstatus to delete the order, buy again, confirm receipt
 * or pay. Payment fetches a pay string from the server, runs the Alipay PayTask on a worker thread
 * and hands the result to mHandler on the main thread.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.bean.pay;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.DeleteOrder;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.GsonMyOrder;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.ReceiverGood;
import com.zallafen.fangzhiguanjia.okhttputils.readMessageOK;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class OrdereDetailActivity extends BaseActivity implements View.OnClickListener {
    private CustomToolBar tool;
    /**
     * Reused by the delete and receipt callbacks to open MyOrderActivity.
     */
    Intent intent;

    //底部部分
    private TextView txtType;//交易状态
    private TextView txtDdbh;//编号
    private TextView txtDdsj;//时间
    private TextView txtFhsj;//时间

    //人员信息
    private TextView txtPhone;//电话
    private TextView txtName;//姓名
    private TextView txtDetaildz;//寄送地址

    //商品详情
    private TextView txtPtype;//面料种类
    private TextView txtPn;//标题
    private RoundImageView imgP;//图片
    private TextView txtPl;//类型
    private TextView txtPp;//单价
    private TextView txtNum;//数量

    //费用信息
    private TextView txtPprice;//小计
    private TextView txtYf;//运费
    private TextView txtAllprice;//总价

    private LinearLayout bottom;
    private TextView txtDelete, txtAgain, txtShFk;//尾部

    private MyAppalication app;
    private String token;
    /**
     * Starts as the "productsordersid" intent extra used to load the details; onClick later
     * overwrites it with an id taken from the loaded order before deleting, confirming receipt or
     * paying.
     */
    private String productsordersid;
    /**
     * Set in the details callback right after data, so a non-null data means this is set too;
     * compared against "0", "1", "3", "4" and "6".
     */
    private String ordersstatus;
    /**
     * Used only for the order number shown in txtDdbh.
     */
    private String orderid;
    /**
     * The loaded order; null until the details response arrives, which onClick checks before doing
     * anything.
     */
    private GsonMyOrder.DataBean data;
    private Utils utils;

    /**
     * The what value of messages posted from the pay thread; handleMessage acts only on this
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * can show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay; PayResult pulls the
                    // status out of it.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // "9000" shows R.string.zfcg and opens ShouYeActivity without finishing this
                    // screen; "8000" shows R.string.zfqrz; any other status, including null, shows
                    // R.string.zfsb.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrdereDetailActivity.this.getApplicationContext(), R.string.zfcg, Toast.LENGTH_SHORT).show();
                        Intent it = new Intent(getApplicationContext(), ShouYeActivity.class);
                        startActivity(it);

                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrdereDetailActivity.this.getApplicationContext(), R.string.zfqrz, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(OrdereDetailActivity.this.getApplicationContext(), R.string.zfsb, Toast.LENGTH_SHORT).show();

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
     * Filled by initCate1 only when the response is non-null; otherwise it stays null.
     */
    private List<findCategory1List.DataBean> cates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the details callback writes straight into the
        // views that initView looks up.
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_ordere_detail);
        initCate1();
        initView();
        initData();
    }

    /**
     * Posts with no parameters and keeps the returned list in cates; a failure is only logged.
     */
    public void initCate1() {
        OkHttpUtils.post().url("https://app.textile-manager.example/other/findCategory1List.do").build().execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {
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

    private void initData() {
        utils = new Utils();
        app = (MyAppalication) getApplication();
        token = app.getToken();
        // Sent to the server as the orderid parameter of the details request.
        productsordersid = getIntent().getStringExtra("productsordersid");
        //拿到商品订单的详细信息
        OkHttpUtils.post().url("https://app.textile-manager.example/order/getOrderInfo.do").addParams("token", token).addParams("orderid", productsordersid).build().execute(new GenericsCallback<GsonMyOrder>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "onError" + e.getMessage());
            }

            @Override
            public void onResponse(GsonMyOrder response, int id) {
                data = response.getData();
                ordersstatus = data.getOrdersstatus();//订单状态
                // The status label gets the status text; for statuses "0", "1", "3" and "4" it is
                // then overwritten below. The fabric type field gets the goods type (现货/订单/米样).
                txtType.setText(utils.getordersstatus(ordersstatus));//设置订单状态
                txtPtype.setText(utils.gettype(getApplicationContext(), data.getProductstype()));//设置面料种类

                //拿到详情页的订单编号；
                if (!TextUtils.isEmpty(data.getDemandorderid())) {

                    orderid = data.getDemandorderid();
                }
                if (!TextUtils.isEmpty(data.getProductsordersid())) {

                    orderid = data.getProductsordersid();
                }
                txtDdbh.setText("订单编号：" + orderid);
                txtDdsj.setText("订单时间：" + utils.gettime_all(data.getOrderstime()));
                // The delivery time is shown for every status except "0" and "1", where the row is
                // hidden.
                if (!ordersstatus.equals("0") && !ordersstatus.equals("1")) {
                    txtFhsj.setText("发货时间：" + utils.gettime_all(data.getDeliverytime()));
                } else {
                    txtFhsj.setVisibility(View.GONE);
                }
                // Status decides the buttons. "3" shows txtShFk as confirm receipt plus delete;
                // "4" shows buy again plus delete; "0" shows txtShFk with its layout text plus
                // delete; "1" shows only delete. Any other status keeps the layout's default
                // visibility.
                if (ordersstatus.equals("3")) {
                    txtType.setText("待收货");
                    txtShFk.setText("确认收货");
                    txtAgain.setVisibility(View.GONE);
                    txtShFk.setVisibility(View.VISIBLE);
                    txtDelete.setVisibility(View.VISIBLE);
                }

                if (ordersstatus.equals("4")) {
                    txtType.setText("已完成");
                    txtShFk.setVisibility(View.GONE);
                    txtAgain.setVisibility(View.VISIBLE);
                    txtDelete.setVisibility(View.VISIBLE);
                }

                if (ordersstatus.equals("0")) {
                    txtType.setText("待付款");
                    txtAgain.setVisibility(View.GONE);
                    txtShFk.setVisibility(View.VISIBLE);
                    txtDelete.setVisibility(View.VISIBLE);
                }

                if (ordersstatus.equals("1")) {
                    txtType.setText("待发货");
                    txtShFk.setVisibility(View.GONE);
                    txtAgain.setVisibility(View.GONE);
                    txtDelete.setVisibility(View.VISIBLE);
                }


                //收件人信息
                txtName.setText(data.getReceiver());
                txtPhone.setText(data.getReceivephone());
                txtDetaildz.setText(data.getReceiveaddr());
                //商品信息
                utils.getbigimg_list(OrdereDetailActivity.this.getApplicationContext(), utils.getsplitefirst(data.getProductspic()), imgP);
                txtPn.setText(data.getProductsname());
                // Prices are shown exactly as the server sends them, prefixed with ￥.
                txtPp.setText("￥" + data.getProductsprice());
                txtNum.setText("x" + data.getProductsnum());
                //底部费用信息
                txtPprice.setText("￥" + data.getProductstotalprice());
                txtYf.setText("￥" + data.getPostage());
                txtAllprice.setText("￥" + data.getOrdertotalprice());


            }
        });
    }

    private void initView() {
        // All views are looked up once here; the details callback and onClick rely on these fields
        // being set.
        tool = (CustomToolBar) findViewById(R.id.tool);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        txtDelete = (TextView) findViewById(R.id.txt_delete);
        txtAgain = (TextView) findViewById(R.id.txt_again);
        txtShFk = (TextView) findViewById(R.id.txt_sh_fk);
        txtType = (TextView) findViewById(R.id.txt_type);//订单状态

        //底部详情
        txtDdbh = (TextView) findViewById(R.id.txt_ddbh);//订单编号
        txtDdsj = (TextView) findViewById(R.id.txt_ddsj);//订单时间
        txtFhsj = (TextView) findViewById(R.id.txt_fhsj);//发货时间


        //人员信息
        txtName = (TextView) findViewById(R.id.txt_name);//姓名
        txtPhone = (TextView) findViewById(R.id.txt_phone);//电话
        txtDetaildz = (TextView) findViewById(R.id.txt_detaildz);//详细地址


        //商品详情
        txtPtype = (TextView) findViewById(R.id.txt_ptype);//面料种类
        imgP = (RoundImageView) findViewById(R.id.img_p);//商品图片
        txtPn = (TextView) findViewById(R.id.txt_pn);//商品名称
        txtPl = (TextView) findViewById(R.id.txt_pl);//商品类型
        txtPp = (TextView) findViewById(R.id.txt_pp);//商品单价
        txtNum = (TextView) findViewById(R.id.txt_num);//商品数量


        //费用信息
        txtPprice = (TextView) findViewById(R.id.txt_pprice);//商品总价
        txtYf = (TextView) findViewById(R.id.txt_yf);//商品运费
        txtAllprice = (TextView) findViewById(R.id.txt_allprice);//订单总价


        //设置监听
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                OrdereDetailActivity.this.finish();
            }
        });

        // All three bottom buttons share onClick, which switches on the view id.
        txtDelete.setOnClickListener(this);
        txtShFk.setOnClickListener(this);
        txtAgain.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Every branch reads data, so a click before the order details have loaded does nothing.
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.txt_delete://删除订单

                // As for receipt and payment, the demand order id is used when the product order
                // id is null or empty.
                if (TextUtils.isEmpty(data.getProductsordersid())) {
                    // For example, product id "" with demand id "D7" deletes order "D7".
                    productsordersid = data.getDemandorderid();
                } else {
                    productsordersid = data.getProductsordersid();
                }
                DeleteOrder deleteOrder = new DeleteOrder();
                // Only statuses "0" and "6" can be deleted; every other status only shows the
                // "cannot delete" toast.
                if (ordersstatus.equals("0") || ordersstatus.equals("6")) {
                    deleteOrder.delete("https://app.textile-manager.example/order/delOrderByID.do", token, productsordersid);
                    // The listener receives the server's reply to the delete request sent above.
                    deleteOrder.setGetdelete(new DeleteOrder.GetDelete() {
                        @Override
                        public void onclick(readMessageOK.Readmeg r) {

                            // Only status "1" shows the toast, opens MyOrderActivity and closes
                            // this screen; any other reply does nothing.
                            if (r.getStatus().equals("1")) {
                                Toast.makeText(OrdereDetailActivity.this.getApplicationContext(), "已删除", Toast.LENGTH_SHORT).show();
                                intent = new Intent(OrdereDetailActivity.this.getApplicationContext(), MyOrderActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                } else {
                    utils.toast(getApplicationContext(), "当前订单不可删除");
                }

                break;
            case R.id.txt_again:
                // a product order has no demand order id and is bought again on its product's page
                if (TextUtils.isEmpty(data.getDemandorderid())) {
                    Intent pro = new Intent(getApplicationContext(), newProductdetail.class);
                    // The product page gets the product id under the key "shop_productsid".
                    pro.putExtra("shop_productsid", data.getProductsid());
                    startActivity(pro);
                    break;
                }
                Intent it = new Intent(getApplicationContext(), MyOffDetialActivity.class);
                // flags 1 lets MyOffDetialActivity show its order bar
                it.addFlags(1);
                // The quote id lets MyOffDetialActivity load the demand order's quote for a new
                // order.
                it.putExtra("textilesdemandpriceid", data.getBuytextilesdemandpriceid());
                startActivity(it);
                break;
            case R.id.txt_sh_fk://收货和付款

                // txtShFk serves both receipt (status "3") and payment (status "0"); since a
                // status matches only one of them, at most one branch runs per click.
                productsordersid = data.getProductsordersid();
                String demandorderid = data.getDemandorderid();
                if (ordersstatus.equals("3")) {
                    ReceiverGood receiverGood = new ReceiverGood();
                    if (TextUtils.isEmpty(productsordersid)) {
                        // A demand order has no product order id, so its receipt is confirmed by
                        // demand id.
                        receiverGood.Sure(token, demandorderid);
                    } else {
                        receiverGood.Sure(token, productsordersid);
                    }


                    receiverGood.setGetReceiverData(new ReceiverGood.GetReceiverData() {
                        @Override
                        public void onClick(Baojia baojia) {
                            // Only status "1" shows the success toast, opens MyOrderActivity and
                            // closes this screen.
                            if (baojia.getStatus().equals("1")) {
                                Toast.makeText(OrdereDetailActivity.this.getApplicationContext(), "收货成功", Toast.LENGTH_SHORT).show();
                                intent = new Intent(getApplicationContext(), MyOrderActivity.class);
                                startActivity(intent);
                                finish();

                            }
                        }
                    });

                }

                // Status "0" starts payment. As for receipt, the demand order id is used when the
                // product order id is null or empty.
                if (ordersstatus.equals("0")) {
                    getdata_pay(TextUtils.isEmpty(productsordersid) ? demandorderid : productsordersid);
                }

                break;
        }

    }

    /**
     * Sends the token and the chosen order id and passes the returned data string to pay; a failed
     * request is ignored, so the user sees no feedback.
     */
    private void getdata_pay(String textilesordersid) {

        OkHttpUtils.post().url("https://app.textile-manager.example/alipay/alipayInfo.do").addParams("token", token).addParams("orderid", textilesordersid).build().execute(new GenericsCallback<pay>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(pay response, int id) {
                // response.getData() is the order string that PayTask.pay expects.
                pay(response.getData());

            }
        });
    }

    /**
     * Starts a new thread for each call; the order string is captured as the final parameter data,
     * which hides the data field inside this method.
     */
    private void pay(final String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is given this activity and returns its result string only when the
                // payment flow ends.
                PayTask alipay = new PayTask(OrdereDetailActivity.this);
                String result = alipay.pay(data, true);

                // The result is wrapped in an SDK_PAY_FLAG message so mHandler can show the
                // outcome on the main thread.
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

}
