/*
 * Lists the first page of sell orders requested with ordersstatus "4", with a progress dialog up
 * while the request runs. onCreateView inflates the layout, gets the token from the application
 * object, shows the dialog and calls getdata. When the reply has status "1", the callback from
 * getdata attaches an adapter over the returned orders and a placeholder for an empty list. The
 * dialog is closed by onError, onResponse or onDestroyView, whichever runs first.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.SCDDAdapter;
import com.zallafen.fangzhiguanjia.bean.SellData;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class SellOKFragment extends Fragment {
    private View view;
    private ListView lvScdd;
    private MyAppalication app;
    /**
     * Captured from the application object in onCreateView and sent as the token parameter; a
     * later change is seen only when the view is rebuilt.
     */
    private String token;
    private Dialog mDialog;
    private List<SellData.DataBean.DemOrderBean> demOrder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.myparchase,container,false);
        lvScdd=  view.findViewById(R.id.lv_scdd);
        app= (MyAppalication) getActivity().getApplication();
        token=app.getToken();
        // Built anew for each view; the spinner layout is set before show so it is visible from
        // the start.
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.show();
        lvScdd= view.findViewById(R.id.lv_scdd);
        // Placed after lvScdd is found, since the reply handler sets its adapter; the call is
        // asynchronous, so the view returns with the dialog still up.
        getdata();
        return view;
    }

    private void getdata() {
        // Fixed parameters ask for type "2", ordersstatus "4", page 1 and 10 rows, so only the
        // first page is ever requested here.
        OkHttpUtils.post()
                .url("https://app.orders-service.example/order/sellOrder.do")
                .addParams("type", "2")
                .addParams("ordersstatus", "4")
                .addParams("pageNum", "1")
                .addParams("pageSize", "10")
                .addParams("token", token)
                .build()
                .execute(new GenericsCallback<SellData>(new JsonGenericsSerializator()) {
                    // Held by the callback itself; onResponse writes this field, leaving the
                    // fragment's demOrder untouched.
                    private List<SellData.DataBean.DemOrderBean> demOrder;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call closes the spinner and logs the message; the list is left
                        // with no adapter or placeholder.
                        mDialog.dismiss();
                        Log.e("onError",""+e.getMessage());
                    }
                    @Override
                    public void onResponse(SellData response, int id) {
                        // Closed before checking the reply, so an ignored or null response still
                        // removes the dialog.
                        mDialog.dismiss();
                        // The list and empty view are set up only when status is "1", and only
                        // while the fragment is still attached: one left before the answer has no
                        // context to inflate the empty view with.
                        if(response!=null && isAdded()){
                            if (response.getStatus().equals("1")){
                                SCDDAdapter ad=new SCDDAdapter();
                                SellData.DataBean data=response.getData();
                                demOrder =data.getDemOrder();
                                ad.setDorder(demOrder);
                                // Rows come from the reply's demOrder list, and this adapter
                                // replaces any previous one.
                                lvScdd.setAdapter(ad);
                                //同时处理可能出现的空数据显示情况
                                View empty = View.inflate(getContext(), R.layout.empty, null);
                                TextView text = empty.findViewById(R.id.txt_no);
                                // A literal string is used here for the placeholder text.
                                text.setText("暂无订单");
                                ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                                int childCount = parentView.getChildCount();
                                // The placeholder is added only while the list is alone in its
                                // parent. After the first addView the count goes from 1 to 2, so a
                                // repeated reply does not add another copy.
                                if(childCount == 1)
                                {
                                    parentView.addView(empty);
                                    // With the empty view registered, ListView shows it instead of
                                    // the list whenever the adapter holds no orders.
                                    lvScdd.setEmptyView(empty);
                                }
                            }
                        }
                    }

                });



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ensures the dialog goes when the view is destroyed before a reply; any later callback is
        // filtered by isAdded.
        mDialog.dismiss();
    }
}
