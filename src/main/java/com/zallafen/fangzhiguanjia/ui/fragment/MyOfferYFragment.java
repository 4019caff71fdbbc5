/*
 * Displays offers filtered by the status pair "1","0" and loads more as the user reaches the end
 * of the list. With a non-empty token from the application, onCreateView shows a spinner and
 * fetches page 1 through getdata. That callback assigns data, wraps it in a new adapter and adds
 * an empty-state message beside the ListView. Scroll-idle events at the last row then reuse the
 * stored MyOffer to fetch the next page and add its rows to data. This order matters: paging needs
 * the first callback to have set data, ad and myOffer.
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

public class MyOfferYFragment extends Fragment implements AbsListView.OnScrollListener{
    private View view;
    private ListView lvScdd;
    private Utils utils;
    private MyAppalication app;
    private String token;
    private Dialog mDialog;
    private MyOffer myOffer;
    /**
     * Scroll page counter; set to 1 at view creation and incremented before each extra request.
     */
    private int p;
    private TextView txtNo;
    private MyBaoJiaSwiplistAdapter ad;
    /**
     * Rows behind the adapter; null until page 1 arrives, which keeps the scroll handler idle.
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
        // A single spinner dialog per view, passed into every MyOffer request.
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
        // With no token nothing loads and no spinner shows; scrolling then has no list to page.
        if (!TextUtils.isEmpty(token)) {
            mDialog.show();
            getdata(1);
        }
        // Set after getdata(1) is called, which is harmless because that call uses its own
        // argument.
        p=1;
        lvScdd.setOnScrollListener(this);
        return view;
    }

    private void getdata(int p) {
        // Saved in the field so that later pages go through this same object.
        myOffer = new MyOffer();
        myOffer.getMyOfferList(token,p,"1","0",mDialog);
        myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
            @Override
            public void getdata(MyOfferData myData) {
                // isAdded() stops a late reply from touching getContext() or the views once the
                // fragment is detached.
                if (myData !=null && isAdded()){
                    ad = new MyBaoJiaSwiplistAdapter();
                    // Unlike the OK and W fragments, the listener has no field named data, so this
                    // assignment reaches the fragment's field directly.
                    data = myData.getData();
                    ad.setData_offer(data);
                    lvScdd.setAdapter(ad);
                    View empty = View.inflate(getContext(), R.layout.empty, null);
                    txtNo = (TextView) empty.findViewById(R.id.txt_no);
                    txtNo.setText("暂无已通过的报价");
                    ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                    // The empty view is inserted only while the ListView is the parent's only
                    // child, which stops duplicates on repeat replies.
                    if (parentView.getChildCount() == 1) {
                        parentView.addView(empty);
                        // Lets the ListView show the message in its place whenever the adapter
                        // holds no rows.
                        lvScdd.setEmptyView(empty);
                    }
                }
            }
        });
    }

    // Loads the next page whenever scrolling stops at the end of a loaded list
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Each idle stop at the last row loads one more page; rapid stops can issue overlapping
        // requests.
        if (scrollState == SCROLL_STATE_IDLE && data != null && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            p++;
            // Must use the "1","0" pair of getdata so extra pages continue the same list.
            myOffer.getMyOfferList(token,p,"1","0",mDialog);
            myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
                @Override
                public void getdata(MyOfferData myData) {
                    // Rows from a later page are added only for status "1"; any other reply
                    // changes nothing on screen.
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
        // Closing the spinner here keeps it from outliving the fragment's view.
        mDialog.dismiss();
    }
}
