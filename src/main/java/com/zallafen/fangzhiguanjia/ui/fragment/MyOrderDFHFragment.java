/*
 * Lists the user's orders of the type chosen by the hosting MyOrderActivity, with an extra "1"
 * filter argument in the request, and lets each row be opened or deleted. initView reads the token
 * and type and shows a progress dialog, and initData calls getdata, which passes the dialog to
 * Data and, on a successful non-empty response, builds a WdddAdapter with click and delete
 * listeners. It has no payment or receipt actions.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.MypSwiplistAdapter;
import com.zallafen.fangzhiguanjia.adapter.WdddAdapter;
import com.zallafen.fangzhiguanjia.bean.ProductOrders;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.Data;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.DeleteOrder;
import com.zallafen.fangzhiguanjia.okhttputils.readMessageOK;
import com.zallafen.fangzhiguanjia.ui.activity.MyOrderActivity;
import com.zallafen.fangzhiguanjia.ui.activity.OrdereDetailActivity;

import java.util.List;

public class MyOrderDFHFragment extends BaseFragment {

    private SharedPreferences fzgj;
    private ListView lvScdd;
    private WdddAdapter ad;
    /**
     * Status of the row being deleted; the delete listener sets it, together with
     * productsordersid, before checking it.
     */
    private String ordersstatus;
    private String productsordersid;
    private Dialog mDialog;
    private View empty;
    private ViewGroup parentView;
    private View view;
    /**
     * Read from MyOrderActivity in initView, so a value passed to setType before the view is built
     * is replaced there; "1" selects product orders and "2" demand orders.
     */
    private String type;
    private MyAppalication app;
    private String token;

    /**
     * Has an effect only on requests made after this call, since getdata reads the field each time
     * it runs.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myparchase;
    }

    @Override
    protected void initView() {

        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        // Casting requires the host to be MyOrderActivity.
        type = ((MyOrderActivity) getActivity()).getType();
        lvScdd = (ListView) findView(R.id.lv_scdd);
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


        if (!TextUtils.isEmpty(token)) {
            getdata();

        }
    }


    private void getdata() {

        Data data = new Data();
        // Unlike the all-orders fragment, the third argument here is "1" rather than an empty
        // string; the dialog is handed over so the request can close it, and the listener is
        // attached only after the request starts.
        data.getdata_p(token,type,"1","1",mDialog);
        data.setGetData(new Data.GetData() {
            private List<ProductOrders.DataBean.ProOrderBean> proOrder;
            private List<ProductOrders.DataBean.DemOrderBean> demOrder;

            @Override
            public void get(ProductOrders orders) {

                // A response that arrives after the fragment is detached is ignored, so no view
                // work runs without a context.
                if (orders != null && isAdded()) {
                    if (orders.getStatus().equals("1")) {
                        // An empty page leaves the list as it was and adds no empty view.
                        if (orders.getPageInfo().getSize() != 0) {

                            ad = new WdddAdapter();

                            if (type.equals("1")) {
                                proOrder = orders.getData().getProOrder();
                                ad.setProOrder(proOrder);
                            }
                            if (type.equals("2")) {
                                demOrder = orders.getData().getDemOrder();
                                ad.setDemOrder(demOrder);
                            }
                            ad.setF(type);
                            lvScdd.setAdapter(ad);
                            View empty = View.inflate(getContext(), R.layout.empty, null);
                            TextView txtNo = (TextView) empty.findViewById(R.id.txt_no);
                            txtNo.setText("暂无待发货订单");
                            ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                            // The empty view is inserted only when the ListView is still the
                            // parent's only child, so a second successful load does not add
                            // another.
                            if (parentView.getChildCount() == 1) {
                                parentView.addView(empty);
                                lvScdd.setEmptyView(empty);
                            }


                            lvScdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                    // The list index is the clicked position; type "2" sends the
                                    // demand-order id under the same "productsordersid" key.
                                    if (type.equals("1")) {
                                        productsordersid = proOrder.get(position).getProductsordersid();
                                    }
                                    if (type.equals("2")) {
                                        productsordersid = demOrder.get(position).getDemandorderid();
                                    }
                                    Intent it = new Intent(getContext(), OrdereDetailActivity.class);
                                    it.putExtra("productsordersid", productsordersid);
                                    startActivity(it);

                                }
                            });

                            ad.setDelD(new MypSwiplistAdapter.Del_D() {

                                @Override
                                public void SetOnDeletLisetener(int p) {

                                    if (type.equals("1")) {
                                        ordersstatus = proOrder.get(p).getOrdersstatus();
                                        productsordersid = proOrder.get(p).getProductsordersid();
                                    }
                                    if (type.equals("2")) {
                                        ordersstatus = demOrder.get(p).getOrdersstatus();
                                        productsordersid = demOrder.get(p).getDemandorderid();
                                    }

                                    // 只有状态为 0 或 6 的订单可以删除
                                    if (ordersstatus.equals("0") || ordersstatus.equals("6")) {
                                        // The row is removed and the list refreshed before the
                                        // delete request is sent; the response only adds a toast
                                        // when the status is "1".
                                        if (type.equals("1")) {
                                            proOrder.remove(p);
                                        }
                                        if (type.equals("2")) {
                                            demOrder.remove(p);
                                        }
                                        ad.notifyDataSetChanged();
                                        DeleteOrder deleteOrder = new DeleteOrder();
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


                        }
                    }
                }
            }
        });


    }

    /**
     * Writes nothing to outState and skips the superclass call.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Closes the progress dialog along with the view in case the request has not finished yet.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialog.dismiss();
    }
}
