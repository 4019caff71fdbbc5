/*
 * Loads offers for the status pair "2","0" into a ListView and extends the list page by page.
 * onCreateView creates the spinner and, if the application has a token, calls getdata for page 1.
 * That reply fills data, sets a new adapter and inserts an empty-state view next to the list.
 * After that, onScrollStateChanged reuses myOffer, increments p and appends each accepted page to
 * data. Paging needs that first reply, because data, ad and myOffer are all set on that path.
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

public class MyOfferWFragment extends Fragment implements AbsListView.OnScrollListener{
    private View view;
    private ListView lvScdd;
    private Utils utils;
    private MyAppalication app;
    private String token;
    private Dialog mDialog;
    private MyOffer myOffer;
    /**
     * Last page asked for; 1 after view creation, one higher after each end-of-list stop.
     */
    private int p;
    private TextView txtNo;
    private MyBaoJiaSwiplistAdapter ad;
    /**
     * Backing list for ad, filled by the first reply and grown in place by later pages; while it
     * is null, no paging happens.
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
        // Spinner dialog passed to every request; onDestroyView dismisses it.
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
        // A missing token skips the load and its spinner; with no list loaded, scrolling asks for
        // no further pages.
        if (!TextUtils.isEmpty(token)){
        mDialog.show();
        getdata(1);
        }
        // Assigned after getdata(1), which is fine because getdata takes its page from its
        // parameter.
        p =1;
        lvScdd.setOnScrollListener(this);
        return view;
    }

    private void getdata(int p) {
        // The instance is kept so page requests from the scroll handler reuse it.
        myOffer = new MyOffer();
        myOffer.getMyOfferList(token,p,"2","0",mDialog);
        myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
            private List<MyOfferData.DataBean> data_2;
            private List<MyOfferData.DataBean> data_1;
            private List<MyOfferData.DataBean> data;

            @Override
            public void getdata(MyOfferData myData) {
                // Skips the update when the fragment is no longer added, since getContext() and
                // the view tree cannot be used then.
                if (myData!=null && isAdded()){
                    ad = new MyBaoJiaSwiplistAdapter();
                    // The MyOfferWFragment.this qualifier is needed because the listener's own
                    // field named data would otherwise shadow the fragment's field.
                    MyOfferWFragment.this.data = myData.getData();
                    ad.setData_offer(MyOfferWFragment.this.data);
                    lvScdd.setAdapter(ad);
                    View empty = View.inflate(getContext(), R.layout.empty, null);
                    txtNo = (TextView) empty.findViewById(R.id.txt_no);
                    txtNo.setText("暂无未通过的报价");
                    ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                    // A single child means the empty view has not been added yet; adding it raises
                    // the count to 2, so it is added once.
                    if (parentView.getChildCount() == 1) {
                        parentView.addView(empty);
                        // From here on, the ListView hides itself and shows the message whenever
                        // the adapter is empty.
                        lvScdd.setEmptyView(empty);
                    }
                }
            }
        });
    }

    // Loads the next page whenever scrolling stops at the end of a loaded list
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Each idle stop at the last row bumps p and fires a request regardless of whether a page is still
        // loading.
        if (scrollState == SCROLL_STATE_IDLE && data != null && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            p++;
            // Sends the same "2","0" pair as getdata, so the pages stay in one filtered list.
            myOffer.getMyOfferList(token,p,"2","0",mDialog);
            myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
                @Override
                public void getdata(MyOfferData myData) {
                    // Only replies with status "1" add rows; with p at 2, an accepted reply puts
                    // page 2's rows right after page 1's.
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
        // Dismisses the spinner as the view goes away, so a request still in flight leaves no
        // dialog behind.
        mDialog.dismiss();
    }
}
