/*
 * Shows one page of sell orders, sent with type "2", an empty ordersstatus, page 1 and page size
 * 10. A loading dialog covers the request. A reply with status "1" while the fragment is attached
 * fills the list through SCDDAdapter and adds an empty-view text once. There is no paging, so at
 * most the first page is shown.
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

/**
 * 卖掉的全部
 */
public class SellAllFragment extends Fragment {


    private View view;
    private MyAppalication app;
    private String token;
    private ListView lvScdd;
    /**
     * Created in onCreateView; onDestroyView dismisses it, so it needs onCreateView to have run
     * first.
     */
    private Dialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.myparchase, container, false);
        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        lvScdd = (ListView) view.findViewById(R.id.lv_scdd);
        // The loading dialog is dismissed by the answer, whatever it is, or when the view goes.
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        /** 设置对话框布局 */
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Shown before the request so it covers the whole wait.
        mDialog.show();
        getdata();
        return view;
    }

    private void getdata() {
        // Posts the token with fixed filter and paging values.
        OkHttpUtils.post()
                .url("https://shop.example/order/sellOrder.do")
                .addParams("type", "2")
                .addParams("ordersstatus", "")
                .addParams("pageNum", "1")
                .addParams("pageSize", "10")
                .addParams("token", token)
                .build()
                .execute(new GenericsCallback<SellData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog closes even when the request fails; the error is only logged.
                        mDialog.dismiss();
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(SellData response, int id) {
                        // Dismissed before the isAdded check, so the dialog closes even if the
                        // list is no longer shown.
                        mDialog.dismiss();
                        // A fragment left before the answer has no context to build the list in.
                        if (response != null && isAdded()) {

                            // Any other status leaves the list without an adapter, and the empty
                            // view is never added.
                            if (response.getStatus().equals("1")) {
                                SCDDAdapter ad = new SCDDAdapter();
                                // The orders list sits under the data object of the reply.
                                List<SellData.DataBean.DemOrderBean> demOrder = response.getData().getDemOrder();
                                ad.setDorder(demOrder);
                                lvScdd.setAdapter(ad);
                                View emptyView = View.inflate(getContext(), R.layout.empty, null);
                                TextView txt = (TextView) emptyView.findViewById(R.id.txt_no);
                                txt.setText("暂无订单");
                                // The list's parent gets the empty view only while the list is its
                                // sole child, so a second reply adds nothing.
                                ViewGroup vg = (ViewGroup) lvScdd.getParent();
                                //空布局只添加一次
                                if (vg.getChildCount() == 1) {
                                    vg.addView(emptyView);
                                    lvScdd.setEmptyView(emptyView);
                                }
                            }

                        }
                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialog.dismiss();
    }


}
