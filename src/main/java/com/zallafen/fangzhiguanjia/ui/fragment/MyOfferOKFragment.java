/*
 * Fetches the offers matching status pair "1","1" and lists them with paging. When the application
 * holds a token, onCreateView shows a spinner and calls getdata for page 1. That reply fills the
 * field data, sets a fresh adapter on the ListView and adds an empty-state message. Each later
 * idle stop at the last row bumps p, asks the MyOffer object kept from getdata for that page, and
 * appends the rows to data before notifying ad. The scroll path therefore depends on getdata
 * having stored myOffer, ad and data first.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class MyOfferOKFragment extends Fragment implements AbsListView.OnScrollListener{
    private View view;
    private ListView lvScdd;
    private Utils utils;
    private MyAppalication app;
    private String token;
    private Dialog mDialog;
    private MyOffer myOffer;
    /**
     * Page counter for scrolling; getdata receives its page as a parameter and never reads this.
     */
    private int p;
    private TextView txtNo;
    private MyBaoJiaSwiplistAdapter ad;
    /**
     * List shared by the adapter and the scroll handler; non-null only after a first-page reply,
     * which gates paging.
     */
    private List<MyOfferData.DataBean> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        utils = new Utils();
        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        view = inflater.inflate(R.layout.myparchase,container,false);
        lvScdd = (ListView) view.findViewById(R.id.lv_scdd);
        // The one spinner dialog created per view; it is handed to every request and dismissed in
        // onDestroyView.
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
        // Without a token no request is sent and no spinner shown; the scroll handler then has no
        // list to page.
        if (!TextUtils.isEmpty(token)) {
            mDialog.show();
            getdata(1);
        }
        // Setting p after getdata(1) works because getdata uses its own parameter; p is first read
        // only when the user scrolls.
        p =1;
        lvScdd.setOnScrollListener(this);
        return view;
    }

    private void getdata(int p) {
        // Stored in myOffer so later pages go through this object with a replaced listener.
        myOffer = new MyOffer();
        myOffer.getMyOfferList(token,p,"1","1",mDialog);
        myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
            private List<MyOfferData.DataBean> data_1;
            private List<MyOfferData.DataBean> data_2;
            private List<MyOfferData.DataBean> data;

            @Override
            public void getdata(MyOfferData myData) {
                // The isAdded() guard keeps a reply that arrives after the fragment is detached
                // from touching getContext() or the views.
                if (myData!=null && isAdded()){
                    ad = new MyBaoJiaSwiplistAdapter();
                    // Qualified with MyOfferOKFragment.this because the listener declares its own
                    // field named data, which would otherwise shadow the fragment's list that the
                    // scroll handler appends to.
                    MyOfferOKFragment.this.data = myData.getData();
                    ad.setData_offer(MyOfferOKFragment.this.data);
                    lvScdd.setAdapter(ad);
                    View empty = View.inflate(getContext(), R.layout.empty, null);
                    txtNo = (TextView) empty.findViewById(R.id.txt_no);
                    txtNo.setText("暂无已接受的报价");
                    ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                    // Adds the empty view only when the ListView is alone in its parent, so
                    // repeated replies don't stack extra messages.
                    if (parentView.getChildCount() == 1) {
                        parentView.addView(empty);
                        // The ListView now swaps itself for the message whenever the adapter has
                        // no rows.
                        lvScdd.setEmptyView(empty);
                    }
                }
            }
        });
    }

    // Loads the next page whenever scrolling stops at the end of a loaded list
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Any stop of scrolling at the last row fetches the next page; p keeps growing even when
        // responses are rejected.
        if (scrollState == SCROLL_STATE_IDLE && data != null && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            p++;
            // Keeps the "1","1" pair of getdata so every page belongs to the same filtered list.
            myOffer.getMyOfferList(token,p,"1","1",mDialog);
            myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
                @Override
                public void getdata(MyOfferData myData) {
                    // Rows are appended only when the reply's status is "1"; other replies leave
                    // data and the adapter as they were.
                    if (myData!=null&&myData.getStatus().equals("1")){
                        data.addAll(myData.getData());
                        ad.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the spinner window together with the view, so it does not linger after the
        // fragment leaves the screen.
        mDialog.dismiss();
    }
}
