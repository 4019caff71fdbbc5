/*
 * Shows one page of finished orders in a list, loaded through Data using the type that
 * MyOrderActivity reports, and lets a row open OrdereDetailActivity or be deleted. initView reads
 * the token, finds the list and shows a progress dialog. initData starts the request only when
 * that token is non-empty. When the response arrives, the anonymous GetData callback builds a
 * WdddAdapter over either the product-order or the demand-order list, chosen by type. The click
 * and delete listeners index into that same list.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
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

public class MyOrderOKFragment extends BaseFragment {

    private ListView lvScdd;
    private String type;
    private Dialog mDialog;
    private MyAppalication app;
    private String token;
    private WdddAdapter ad;
    /**
     * Holds the id picked by the last row click. The delete listener keeps its own field of the
     * same name.
     */
    private String productsordersid;

    @Override
    protected int getLayoutId() {
        return R.layout.myparchase;
    }

    @Override
    protected void initView() {
        // The token read here is what initData checks before making any request.
        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        lvScdd = (ListView) findView(R.id.lv_scdd);
        // The dialog is created each time the view is built and is handed to the request in
        // getdata. onDestroyView dismisses it.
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
        // The type comes from the host activity, so the cast fails with ClassCastException unless
        // this fragment sits in MyOrderActivity. Only "1" and "2" select an order list below.
        type = ((MyOrderActivity) getActivity()).getType();
        Data data = new Data();
        data.getdata_p(token, type, "4", "1", mDialog);

        data.setGetData(new Data.GetData() {
            // These lists back the adapter, and click and delete positions index into them.
            // Removing an entry from them is how a row disappears.
            private List<ProductOrders.DataBean.DemOrderBean> demOrder;
            private List<ProductOrders.DataBean.ProOrderBean> proOrder;

            @Override
            public void get(ProductOrders orders) {
                // Stops on a null body, a status other than "1", an empty page or a detached
                // fragment. In each case the list keeps whatever adapter it had, and if there was
                // none, no empty view is attached either.
                if (orders == null||!orders.getStatus().equals("1")||orders.getPageInfo().getSize()==0||!isAdded())return;
                ad = new WdddAdapter();
                ad.setF(type);
                // When type is "1" only proOrder is filled, and when it is "2" only demOrder. The
                // other list stays null.
                if (type.equals("1")) {
                    proOrder = orders.getData().getProOrder();
                    ad.setProOrder(proOrder);
                }
                if (type.equals("2")) {
                    demOrder = orders.getData().getDemOrder();
                    ad.setDemOrder(demOrder);
                }
                lvScdd.setAdapter(ad);

                View empty = View.inflate(getContext(), R.layout.empty, null);
                ((TextView) empty.findViewById(R.id.txt_no)).setText("暂无已完成订单");
                ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                // At first the parent's only child is the ListView, so the empty view is added
                // once. For example, count 1 leads to an add and count 2, and a later response
                // skips this block.
                if (parentView.getChildCount() == 1) {
                    parentView.addView(empty);
                    lvScdd.setEmptyView(empty);
                }

                lvScdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A demand order's id is sent under the same "productsordersid" extra, so
                        // OrdereDetailActivity receives one key for both types.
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
                    // Both fields are scoped to this listener, so a delete does not overwrite the
                    // id chosen by the last row click.
                    private String ordersstatus;
                    private String productsordersid;

                    @Override
                    public void SetOnDeletLisetener(int p) {
                        //  订单id
                        if (type.equals("1")) {
                            ordersstatus = proOrder.get(p).getOrdersstatus();
                            productsordersid = proOrder.get(p).getProductsordersid();
                        }
                        if (type.equals("2")) {
                            ordersstatus = demOrder.get(p).getOrdersstatus();
                            productsordersid = demOrder.get(p).getDemandorderid();
                        }

                        // Only statuses "0" and "6" allow deletion. For any other status the list
                        // is left unchanged and a toast is shown. For example, a demand order with
                        // status "6" at position 2 is removed from demOrder, the list is redrawn,
                        // and its id is then sent to delete.
                        if (ordersstatus.equals("0") || ordersstatus.equals("6")) {
                            if (type.equals("1")) {
                                proOrder.remove(p);
                            }
                            if (type.equals("2")) {
                                demOrder.remove(p);
                            }
                            // The row disappears before the delete request is sent, so the list
                            // changes at once whatever the server answers. The toast appears only
                            // when the response status is "1".
                            ad.notifyDataSetChanged();
                            //删除订单
                            DeleteOrder deleteOrder = new DeleteOrder();
                            deleteOrder.delete("https://api.example/order/delOrderByID.do", token, productsordersid);
                            deleteOrder.setGetdelete(new DeleteOrder.GetDelete() {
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
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不在这里保存
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the progress dialog from initView is not left showing after the
        // fragment's views are gone.
        mDialog.dismiss();
    }
}
