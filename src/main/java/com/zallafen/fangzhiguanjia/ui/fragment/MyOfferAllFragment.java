/*
 * Lists the user's quotes, loading page 1 when the view is created and one more page each time
 * scrolling stops at the end of the list. Requests go through MyOffer with the token held by the
 * application object and the shared progress dialog. The first successful response creates the
 * adapter and its data list, and later pages append to that list. The dialog is dismissed when the
 * view is destroyed.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.MyBaoJiaSwiplistAdapter;
import com.zallafen.fangzhiguanjia.bean.MyOfferData;
import com.zallafen.fangzhiguanjia.okhttputils.MyOffer;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

/**
 * 我的报价（全部）
 */
public class MyOfferAllFragment extends Fragment implements AbsListView.OnScrollListener {
    private String token;
    private Utils utils;
    private MyAppalication app;
    private MyOffer myOffer;
    /**
     * Number of the last page requested.
     */
    private int p;
    private MyBaoJiaSwiplistAdapter ad;
    private List<MyOfferData.DataBean> data;
    private TextView txtNo;
    private View view;
    private ListView lvScdd;
    private Dialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        utils = new Utils();
        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        view = inflater.inflate(R.layout.myparchase, container, false);
        lvScdd = (ListView) view.findViewById(R.id.lv_scdd);
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Only the request, which needs the token, dismisses the dialog again.
        if (!TextUtils.isEmpty(token)) {
            mDialog.show();
        }
        getdata(1);
        // p is set after the first request, so the first scroll to the end asks for page 2.
        p = 1;
        lvScdd.setOnScrollListener(this);

        return view;
    }

    private void getdata(int num) {
        myOffer = new MyOffer();
        // Without a token no request is made. The list stays without an adapter, and scrolling
        // loads no further pages.
        if (!TextUtils.isEmpty(token)) {
            myOffer.getMyOfferList(token,num,"","",mDialog);
            myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
                @Override
                public void getdata(MyOfferData o) {
                    // isAdded drops a response that arrives after the fragment has left its
                    // activity, when getContext would return null.
                    if (o != null && isAdded()) {
                        // Only status "1" fills the list. Any other status leaves it without an
                        // adapter, and data stays null, so scrolling then requests nothing.
                        if (o.getStatus().equals("1")) {
                            ad = new MyBaoJiaSwiplistAdapter();
                            data = o.getData();
                            ad.setData_offer(data);
                            lvScdd.setAdapter(ad);
                            //添加没有结果时显示的空视图
                            View empty = View.inflate(getContext(), R.layout.empty, null);
                            txtNo = (TextView) empty.findViewById(R.id.txt_no);
                            txtNo.setText("暂无报价");

                            // The empty view is attached beside the list only while the list is
                            // the parent's sole child, so a repeated first-page load does not add
                            // it twice.
                            ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                            if (parentView.getChildCount() == 1) {
                                parentView.addView(empty);
                                lvScdd.setEmptyView(empty);
                            }
                        }

                    }
                }
            });

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops at the end of a loaded list, the next page is requested. p advances
        // by one on each such stop.
        if (scrollState == SCROLL_STATE_IDLE && data != null && view.getLastVisiblePosition() == view.getCount() - 1) {
            p++;
            myOffer.getMyOfferList(token,p,"","",mDialog);

            // Each scroll request registers a fresh listener on the same MyOffer object.
            myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
                @Override
                public void getdata(MyOfferData o) {
                    if (o != null) {
                        if (o.getStatus().equals("1")) {
                            // New items are appended to the list from the first page, and the
                            // adapter is told to redraw.
                            data.addAll(o.getData());
                            ad.notifyDataSetChanged();

                        }
                    }

                }
            });

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view that created it.
        mDialog.dismiss();
    }


}
