/*
 * Loads the signed-in user's orders of the kind chosen by the hosting MyOrderActivity into a list,
 * and lets each row be opened, deleted, paid or marked as received. initView reads the token and
 * type and shows a progress dialog, then initData calls getdata, which passes that dialog to Data
 * and builds a WdddAdapter with its row listeners once a successful, non-empty response arrives.
 * Payment runs through getdata_pay, which fetches an order string from the server, and pay, which
 * runs the Alipay PayTask on a new thread and posts the result to mHandler. The listeners share
 * productsordersid, and each one overwrites it before using it.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.MypSwiplistAdapter;
import com.zallafen.fangzhiguanjia.adapter.WdddAdapter;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.ProductOrders;
import com.zallafen.fangzhiguanjia.bean.pay;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.Data;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.DeleteOrder;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.ReceiverGood;
import com.zallafen.fangzhiguanjia.okhttputils.readMessageOK;
import com.zallafen.fangzhiguanjia.ui.activity.MyOrderActivity;
import com.zallafen.fangzhiguanjia.ui.activity.OrdereDetailActivity;
import com.zallafen.fangzhiguanjia.ui.activity.PayResult;
import com.zallafen.fangzhiguanjia.ui.activity.ShouYeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Must be hosted by MyOrderActivity, because initView casts getActivity() to it to read the order
 * type.
 */
public class MyOrderAllFragment extends BaseFragment {

    private ListView lvScdd;
    private WdddAdapter ad;
    /**
     * Id of the order the latest row action targets; each listener sets it from the row's bean
     * right before opening details, deleting or paying.
     */
    private String productsordersid;
    private Dialog mDialog;
    private String token;
    private MyAppalication app;


    /**
     * Copied from MyOrderActivity.getType(): "1" selects the product-order list (getProOrder) and
     * "2" the demand-order list (getDemOrder); with any other value no list is given to the
     * adapter and the row listeners leave productsordersid unchanged.
     */
    private String types;

    @Override
    protected int getLayoutId() {
        return R.layout.myparchase;
    }

    @Override
    protected void initView() {

        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        // Read once, so a type change in the activity after the view is built is not seen until
        // the view is built again.
        types = ((MyOrderActivity) getActivity()).getType();
        lvScdd = (ListView) findView(R.id.lv_scdd);
        // With a token the progress dialog is shown as soon as the view is built and is handed to
        // Data.getdata_p in getdata, so the request is what has to close it.
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (!TextUtils.isEmpty(token)) {
            mDialog.show();
        }


    }

    @Override
    protected void initData() {


        // With an empty token no request is made, and initView shows no dialog.
        if (!TextUtils.isEmpty(token)) {
            getdata();
        }

    }

    /**
     * Starts the request first and attaches the listener afterwards, so get only runs if Data
     * delivers its result after setGetData has been called.
     */
    private void getdata() {

        Log.e("type", "" + types);
        Data data = new Data();
        data.getdata_p(token, types, "", "1", mDialog);
        data.setGetData(new Data.GetData() {
            // These two lists are the same objects given to the adapter, so the row listeners'
            // position p indexes the rows as shown, and removing from them changes what the
            // adapter displays.
            private List<ProductOrders.DataBean.ProOrderBean> proOrder;
            private List<ProductOrders.DataBean.DemOrderBean> demOrder;

            @Override
            public void get(ProductOrders orders) {
                // isAdded skips a response that arrives after the fragment was detached, when
                // getContext() and getActivity() would no longer be usable.
                if (orders != null && isAdded()) {
                    if (orders.getStatus().equals("1")) {


                        // With a page size of 0 nothing is rebuilt: the previous adapter, if any,
                        // stays, and no empty view is attached.
                        if (orders.getPageInfo().getSize() != 0) {

                            // A fresh adapter is made on every successful load, including the
                            // reload after a receipt is confirmed, and all listeners below are
                            // attached to it again.
                            ad = new WdddAdapter();

                            if (types.equals("1")) {
                                proOrder = orders.getData().getProOrder();
                                ad.setProOrder(proOrder);
                            }
                            if (types.equals("2")) {
                                demOrder = orders.getData().getDemOrder();
                                ad.setDemOrder(demOrder);
                            }
                            ad.setF(types);
                            lvScdd.setAdapter(ad);
                            View empty = View.inflate(getContext(), R.layout.empty, null);
                            TextView txtNo = (TextView) empty.findViewById(R.id.txt_no);
                            txtNo.setText("暂无订单");
                            ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                            // The empty view is added only while the ListView is its parent's only
                            // child: the first load finds 1 child and adds it, and a reload finds
                            // 2 and skips, so no second copy appears.
                            if (parentView.getChildCount() == 1) {
                                parentView.addView(empty);
                                lvScdd.setEmptyView(empty);
                            }
                            lvScdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // The click position is used directly as the index into the
                                    // list the adapter was given.
                                    if (types.equals("1")) {
                                        productsordersid = proOrder.get(position).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                        productsordersid = demOrder.get(position).getDemandorderid();
                                    }
                                    Intent it = new Intent(getContext(), OrdereDetailActivity.class);
                                    // OrdereDetailActivity receives the id under the key
                                    // "productsordersid" for both types, so for type "2" that
                                    // extra holds a demand-order id.
                                    it.putExtra("productsordersid", productsordersid);
                                    startActivity(it);


                                }
                            });

                            ad.setAgain(new WdddAdapter.Again() {
                                @Override
                                public void SetAgain(int p) {
                                }
                            });

                            ad.setDelD(new MypSwiplistAdapter.Del_D() {

                                // Status of the row being deleted, read from the same bean as the
                                // id before the delete check.
                                private String ordersstatus;

                                @Override
                                public void SetOnDeletLisetener(int p) {

                                    if (types.equals("1")) {
                                        ordersstatus = proOrder.get(p).getOrdersstatus();
                                        productsordersid = proOrder.get(p).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                        ordersstatus = demOrder.get(p).getOrdersstatus();
                                        productsordersid = demOrder.get(p).getDemandorderid();
                                    }

                                    // 只有状态为 0 或 6 的订单可以删除
                                    if (ordersstatus.equals("0") || ordersstatus.equals("6")) {
                                        // The row is taken out of the list and the adapter
                                        // refreshed before the delete request is sent, so the row
                                        // disappears at once; the callback below only shows a
                                        // toast when the status is "1".
                                        if (types.equals("1")) {
                                            proOrder.remove(p);
                                        }
                                        if (types.equals("2")) {
                                            demOrder.remove(p);
                                        }
                                        ad.notifyDataSetChanged();
                                        DeleteOrder deleteOrder = new DeleteOrder();
                                        // The token and the id captured for this row are sent with
                                        // the request; the handler is attached after the call, as
                                        // with Data.
                                        deleteOrder.delete("https://app.shop-service.example/order/delOrderByID.do",token,productsordersid);
                                        deleteOrder.setGetdelete(new DeleteOrder.GetDelete() {
                                            private Intent it;

                                            @Override
                                            public void onclick(readMessageOK.Readmeg r) {
                                                if (r.getStatus().equals("1")) {
                                                    Toast.makeText(getActivity(), "已删除", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        });

                                    } else {
                                        Toast.makeText(getActivity(), "当前订单不可删除", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                            // type is the label text the adapter passes for the pressed button:
                            // "待付款" starts payment for the row, and any other label confirms
                            // receipt of the goods.
                            ad.setPay(new WdddAdapter.Pay() {
                                @Override
                                public void SetPay(int p, String type) {

                                    if (types.equals("1")) {
                                        productsordersid = proOrder.get(p).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                        productsordersid = demOrder.get(p).getDemandorderid();
                                    }

                                    if (type.equals("待付款")) {
                                        getdata_pay(productsordersid);
                                    } else {
                                        // When receipt is confirmed with status "1", the list is
                                        // reloaded through getdata so the row shows its new
                                        // status; the same mDialog is passed again but is not
                                        // shown again here.
                                        ReceiverGood receiveGoods = new ReceiverGood();
                                        receiveGoods.Sure(token, productsordersid);
                                        receiveGoods.setGetReceiverData(new ReceiverGood.GetReceiverData() {
                                            @Override
                                            public void onClick(Baojia baojia) {

                                                if (baojia.getStatus().equals("1")) {

                                                    Toast.makeText(getContext(), "收货成功", Toast.LENGTH_SHORT).show();
                                                    if (!TextUtils.isEmpty(token)) {
                                                        getdata();

                                                    }
                                                }
                                            }
                                        });

                                    }
                                }

                            });

                        }
                    }
                }
            }
        });

    }

    /**
     * Posts the token and order id to the payment-info endpoint and passes the data field of the
     * parsed pay response to pay; onError does nothing.
     */
    private void getdata_pay(String textilesordersid) {

        OkHttpUtils
                .post()
                .url("https://app.shop-service.example/alipay/alipayInfo.do")
                .addParams("token", token)
                .addParams("orderid", textilesordersid)
                .build()
                .execute(new GenericsCallback<pay>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(pay response, int id) {
                        pay(response.getData());
                    }
                });
    }

    /**
     * What tag the pay thread puts on its result message so mHandler can tell it apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay so that its status
                    // code can be compared.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为 9000 表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), R.string.zfcg, Toast.LENGTH_SHORT).show();
                        // After a successful payment the user is taken to ShouYeActivity.
                        Intent it = new Intent(getActivity(), ShouYeActivity.class);
                        startActivity(it);
                    } else {
                        // 8000 表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), R.string.zfqrz, Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值按支付失败处理
                            Toast.makeText(getActivity(), R.string.zfsb, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

            }
        }
    };

    /**
     * PayTask.pay blocks until the payment flow ends, so it runs on its own thread and reports
     * back through mHandler instead of touching the UI itself.
     */
    private void pay(final String data) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // getActivity() is read on the background thread when run starts; data is the
                // order string from getdata_pay.
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在后台线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Leaves outState empty and does not call the superclass method, so nothing is written to
     * outState for this fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Dismisses the progress dialog with the view, so it does not stay on screen if the request is
     * still pending; mDialog must have been created in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialog.dismiss();
    }
}
