/*
 * Lists the signed-in user's orders fetched with status argument "3" (awaiting receipt), letting
 * each row be opened, deleted or confirmed as received. initView reads the token and the order
 * type from MyOrderActivity and shows a spinner only when a token exists; initData then loads
 * through Data. The GetData callback fills a fresh WdddAdapter with the product or demand list and
 * wires the row-click, delete and confirm callbacks, all indexing that list by position. A
 * successful receipt confirmation calls getdata again, which builds a new adapter from a newly
 * fetched page.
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
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.ProductOrders;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.Data;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.DeleteOrder;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.ReceiverGood;
import com.zallafen.fangzhiguanjia.okhttputils.readMessageOK;
import com.zallafen.fangzhiguanjia.ui.activity.MyOrderActivity;
import com.zallafen.fangzhiguanjia.ui.activity.OrdereDetailActivity;

import java.util.List;

/*
*待收货
* */
public class MyOrderDSHFragment extends BaseFragment {

    private ListView lvScdd;
    /**
     * Id shared by item click and receipt confirmation; the delete callback keeps its own copy in
     * a shadowing field.
     */
    private String productsordersid;
    private String token;
    private MyAppalication app;
    private SharedPreferences fzgj;
    private WdddAdapter ad;
    private String types;
    private Dialog mDialog;
    /**
     * Left empty without calling super, so this fragment adds nothing to the saved-state bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
    private View view;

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
        // Read once here, so every load, including the reload after a confirmation, uses the type
        // the activity reported when the view was built.
        types=((MyOrderActivity)getActivity()).getType();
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
        // A new adapter on every load, so rows from the previous page cannot remain after the
        // reload that follows a confirmation.
        ad = new WdddAdapter();
        Data data = new Data();
        // Status argument "3" selects awaiting-receipt orders. The dialog is passed so the loader
        // can dismiss the spinner.
        data.getdata_p(token, types, "3", "1",mDialog);
        data.setGetData(new Data.GetData() {

            private List<ProductOrders.DataBean.ProOrderBean> proOrder;
            private List<ProductOrders.DataBean.DemOrderBean> demOrder;

            @Override
            public void get(ProductOrders orders) {
                // isAdded guards against a response arriving after the fragment has left its
                // activity, when getContext would return null.
                if(orders!=null && isAdded()){
                    // Any status other than "1" leaves the list and its listeners exactly as they
                    // were.
                    if(orders.getStatus().equals("1")){
                        // An empty page is set too, so the last confirmed order leaves the list and
                        // the empty-view hint shows.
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
                            txt_no.setText("暂无待收货订单");

                            ViewGroup parentView = (ViewGroup) lvScdd.getParent();

                            // Exactly one child means only the ListView sits in the parent; the
                            // reload after a confirmation finds two children and adds no second
                            // hint.
                            int childCount = parentView.getChildCount();
                            if (childCount == 1) {
                                parentView.addView(empty);
                                lvScdd.setEmptyView(empty);
                            }

                            lvScdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position indexes the list given to the adapter: product
                                    // order id for types "1", demand order id for types "2".
                                    if (types.equals("1")) {
                                        productsordersid = proOrder.get(position).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                       productsordersid=demOrder.get(position).getDemandorderid();
                                    }
                                     //跳转到订单详情页面
                                    Intent it = new Intent(getContext(), OrdereDetailActivity.class);
                                    it.putExtra("productsordersid", productsordersid);
                                    startActivity(it);
                                }
                            });

                            //删除
                            ad.setDelD(new MypSwiplistAdapter.Del_D() {
                                // These fields shadow the fragment's productsordersid, so deleting
                                // a row never changes the id that item clicks or confirmation will
                                // use.
                                private String ordersstatus;
                                private String productsordersid;
                                @Override
                                public void SetOnDeletLisetener(final int p) {
                                    if (types.equals("1")) {
                                        ordersstatus = proOrder.get(p).getOrdersstatus();
                                        productsordersid = proOrder.get(p).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                        ordersstatus=demOrder.get(p).getOrdersstatus();
                                        productsordersid=demOrder.get(p).getDemandorderid();
                                    }
                                // Only statuses "0" and "6" may be deleted; any other status shows
                                // the cannot-delete toast and keeps the row.
                                if(!ordersstatus.equals("0")&&!ordersstatus.equals("6")){
                                    Toast.makeText(getActivity(), "当前订单不可删除", Toast.LENGTH_SHORT).show();
                                }else{
                                    if (types.equals("1")) {
                                        // The row leaves the list and the adapter is refreshed
                                        // before the request is sent; the server answer only
                                        // decides the deleted toast.
                                        proOrder.remove(p);
                                    }
                                    if (types.equals("2")) {
                                        demOrder.remove(p);
                                    }
                                    ad.notifyDataSetChanged();
                                    DeleteOrder deleteOrder = new DeleteOrder();
                                    deleteOrder.delete("https://app.shop-service.example/order/delOrderByID.do",token,productsordersid);
                                    deleteOrder.setGetdelete(new DeleteOrder.GetDelete() {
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

                            //确认收货
                            ad.setPay(new WdddAdapter.Pay() {
                                @Override
                                public void SetPay(int p,String type) {
                                    if (types.equals("1")) {
                                        productsordersid=proOrder.get(p).getProductsordersid();
                                    }
                                    if (types.equals("2")) {
                                        productsordersid=demOrder.get(p).getDemandorderid();
                                    }
                                    // Sure sends the token and the chosen order id; the outcome
                                    // arrives through the GetReceiverData callback set next.
                                    ReceiverGood receiveGoods = new ReceiverGood();
                                    receiveGoods.Sure(token, productsordersid);
                                    receiveGoods.setGetReceiverData(new ReceiverGood.GetReceiverData() {
                                        @Override
                                        public void onClick(Baojia baojia) {
                                            // On status "1" the whole list is fetched again, so
                                            // the confirmed order drops out of this tab; any other
                                            // status does nothing.
                                            if(baojia.getStatus().equals("1")){
                                                Toast.makeText(getContext(), "收货成功", Toast.LENGTH_SHORT).show();
                                                if(!TextUtils.isEmpty(token)){
                                                    getdata();
                                                }

                                            }
                                        }
                                    });

                                }
                            });

                    }

                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the spinner with the view, so a load still running when the view goes away
        // does not leave it on screen.
        mDialog.dismiss();
    }
}
