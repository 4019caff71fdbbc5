/*
 * Lists the signed-in user's orders fetched with status argument "0" and lets each row be opened,
 * deleted or paid through Alipay. initView reads the token and shows a spinner, and initData then
 * loads the list through Data, both only when that token is non-empty. The load callback builds a
 * WdddAdapter over either the product or the demand list, chosen by the activity's type "1" or
 * "2". It also wires the row-click, delete and pay callbacks, which all index that same list by
 * position. Payment runs the Alipay PayTask on a worker thread and returns its result to mHandler
 * on the main thread.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.zallafen.fangzhiguanjia.bean.ProductOrders;
import com.zallafen.fangzhiguanjia.bean.pay;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.Data;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.DeleteOrder;
import com.zallafen.fangzhiguanjia.okhttputils.readMessageOK;
import com.zallafen.fangzhiguanjia.ui.activity.MyOrderActivity;
import com.zallafen.fangzhiguanjia.ui.activity.OrdereDetailActivity;
import com.zallafen.fangzhiguanjia.ui.activity.PayResult;
import com.zallafen.fangzhiguanjia.ui.activity.ShouYeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/*
* 待付款
* */

public class MyOrderDFKFragment extends BaseFragment {

    private ListView lvScdd;
    /**
     * Id of the row last acted on. Item click, delete and pay each overwrite it before using it,
     * so it never carries a meaning between taps.
     */
    private String productsordersid;
    private String token;
    private MyAppalication app;
    private SharedPreferences fzgj;
    private WdddAdapter ad;
    /**
     * Order kind read from MyOrderActivity at each load. "1" selects the product-order list and
     * "2" the demand-order list; any other value sets neither list.
     */
    private String types;
    private String ordersstatus;
    private Dialog mDialog;
    /**
     * Message.what used by the pay thread for the Alipay result; mHandler acts on this value only
     * and ignores every other.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private View view;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay; only its
                    // resultStatus decides which toast is shown.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), R.string.zfcg,
                                Toast.LENGTH_SHORT).show();
                        //跳转到首页
                        Intent it = new Intent(getActivity(), ShouYeActivity.class);
                        // Only a "9000" result leaves this screen; a pending or failed payment
                        // keeps the user on the order list.
                        startActivity(it);
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), R.string.zfqrz,
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(getActivity(), R.string.zfsb,
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Left empty without calling super, so this fragment adds nothing to the saved-state bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myparchase;
    }

    @Override
    protected void initView() {
        //引入全局变量
        app = (MyAppalication) getActivity().getApplication();
        //获取token
        token = app.getToken();

        lvScdd = (ListView) findView(R.id.lv_scdd);
        // Spinner dialog using the progressbarcir layout. It is handed to the loader, which closes
        // it when the request ends, and onDestroyView dismisses it as well.
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Only the request, which needs the token, dismisses the dialog again.
        if (!TextUtils.isEmpty(token)) {
            mDialog.show();
        }
    }

    @Override
    protected void initData() {
        // With no token, nothing is requested, and initView shows no spinner.
        if (!TextUtils.isEmpty(token)) {
            getdata();
        }

    }

    private void getdata() {
        // The cast requires the host to be MyOrderActivity. types is read fresh at each load and
        // later steers every row callback.
        types = ((MyOrderActivity) getActivity()).getType();

        Data data = new Data();
        // After token and types come "0" and "1"; the dialog goes along so the loader can close
        // the spinner. The result arrives through the GetData callback registered next.
        data.getdata_p(token, types, "0", "1", mDialog);

        data.setGetData(new Data.GetData() {

            private List<ProductOrders.DataBean.ProOrderBean> proOrder;
            private List<ProductOrders.DataBean.DemOrderBean> demOrder;

            @Override
            public void get(final ProductOrders orders) {

                // isAdded guards against a response arriving after the fragment has left its
                // activity, when getActivity and getContext would return null.
                if (orders != null && isAdded()) {
                    if (orders.getStatus().equals("1")) {
                        // An empty page skips all setup, so no adapter, listeners or empty-view
                        // hint are installed by this load.
                        if (orders.getPageInfo().getSize() != 0) {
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
                            //提示无订单
                            View empty = View.inflate(getContext(), R.layout.empty, null);
                            TextView txt_no = (TextView) empty.findViewById(R.id.txt_no);
                            txt_no.setText("暂无待付款订单");

                            // The hint is added to the list's parent at most once: childCount == 1
                            // means only the ListView is there, so a later load finds two children
                            // and adds nothing. Because this block runs only when orders existed,
                            // the hint becomes visible after the user deletes the last row.
                            ViewGroup parentView = (ViewGroup) lvScdd.getParent();

                            int childCount = parentView.getChildCount();
                            if (childCount == 1) {
                                parentView.addView(empty);
                                lvScdd.setEmptyView(empty);
                            }

                            lvScdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (types.equals("1")) {
                                        // position indexes the list handed to the adapter: with
                                        // types "1" the product order id is taken, with "2" the
                                        // demand order id.
                                        productsordersid = proOrder.get(position).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                        productsordersid = demOrder.get(position).getDemandorderid();
                                    }
                                    //跳转到订单详情页面
                                    Intent it = new Intent(getContext(), OrdereDetailActivity.class);
                                    it.putExtra("productsordersid", productsordersid);
                                    startActivity(it);
                                }
                            });

                            //删除
                            ad.setDelD(new MypSwiplistAdapter.Del_D() {
                                @Override
                                public void SetOnDeletLisetener(final int p) {
                                    if (types.equals("1")) {
                                        ordersstatus = proOrder.get(p).getOrdersstatus();
                                        productsordersid = proOrder.get(p).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                        ordersstatus = demOrder.get(p).getOrdersstatus();
                                        productsordersid = demOrder.get(p).getDemandorderid();
                                    }
                                    // Only statuses "0" and "6" may be deleted; a row with status
                                    // "2", for example, just shows the cannot-delete toast and
                                    // stays in the list.
                                    if (!ordersstatus.equals("0") && !ordersstatus.equals("6")) {
                                        Toast.makeText(getActivity(), "当前订单不可删除", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (types.equals("1")) {
                                            // The row is removed and the adapter refreshed before
                                            // the delete request is sent, so the list changes at
                                            // once; the server answer only decides whether the
                                            // deleted toast appears.
                                            proOrder.remove(p);
                                        }
                                        if (types.equals("2")) {
                                            demOrder.remove(p);
                                        }
                                        ad.notifyDataSetChanged();
                                        DeleteOrder deleteOrder = new DeleteOrder();
                                        // The request carries the token and the id picked above
                                        // from the same row p.
                                        deleteOrder.delete("https://app.shop-service.example/order/delOrderByID.do", token, productsordersid);
                                        deleteOrder.setGetdelete(new DeleteOrder.GetDelete() {

                                            private Intent it;

                                            @Override
                                            public void onclick(readMessageOK.Readmeg r) {
                                                if (r.getStatus().equals("1")) {
                                                    Toast.makeText(getActivity(), "已删除", Toast.LENGTH_SHORT).show();

                                                }
                                            }
                                        });
                                    }


                                }
                            });

                            //去支付
                            ad.setPay(new WdddAdapter.Pay() {
                                @Override
                                public void SetPay(int p, String type) {
                                    if (types.equals("1")) {
                                        productsordersid = proOrder.get(p).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                        productsordersid = demOrder.get(p).getDemandorderid();
                                    }

                                    // Payment starts only when the adapter reports the 待付款 label
                                    // for the row; any other label leaves the tap without effect.
                                    if (type.equals("待付款")) {
                                        getdata_pay(productsordersid);
                                    }
                                }
                            });


                        }
                    }

                }

            }
        });

    }

    //支付
    private void getdata_pay(String textilesordersid) {
        // Asks the server for Alipay order info for this id. onResponse hands the returned data
        // string to pay, and onError is empty, so a failed request shows nothing to the user.
        OkHttpUtils.post()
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
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and its result
     * returns through mHandler as SDK_PAY_FLAG.
     */
    private void pay(final String data) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument true asks the SDK to show its own loading indicator while
                // the payment page starts.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the spinner together with the view, so a request that never finished does not
        // leave it on screen.
        mDialog.dismiss();
    }
}
