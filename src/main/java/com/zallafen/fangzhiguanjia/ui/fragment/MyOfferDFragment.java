/*
 * Shows a paged list of offers for the current token in this fragment's ListView. onCreateView
 * reads the token from the application object and builds a spinner dialog. If a token exists, it
 * requests page 1 through getdata, whose callback creates the adapter, stores the rows in data_1
 * and attaches an empty-state view. Later, onScrollStateChanged reuses the same MyOffer instance
 * to fetch pages 2, 3 and so on, and appends accepted rows to data_1. The two paths share p,
 * data_1, ad and myOffer, and onDestroyView closes the spinner.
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

/**
 * Shows one filtered page list of offers, fetched with status arguments "0","0"; paging is driven
 * by scroll-idle events at the end of the list.
 */
public class MyOfferDFragment extends Fragment implements AbsListView.OnScrollListener{
    private View view;
    private ListView lvScdd;
    private Utils utils;
    private MyAppalication app;
    private String token;
    private Dialog mDialog;
    private MyOffer myOffer;
    /**
     * Number of the last page requested; reset to 1 each time the view is created and raised by
     * one on each end-of-list stop.
     */
    private int p;
    private TextView txtNo;
    private MyBaoJiaSwiplistAdapter ad;
    /**
     * Rows shown by the adapter; null until the first page arrives, which keeps the scroll handler
     * from paging before that.
     */
    private List<MyOfferData.DataBean> data_1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        utils = new Utils();
        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        view = inflater.inflate(R.layout.myparchase,container,false);
        lvScdd = (ListView) view.findViewById(R.id.lv_scdd);
        // The dialog only serves as a spinner: its theme and progress layout are set here, and it
        // is passed along with every MyOffer request.
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        mDialog.setContentView(R.layout.progressbarcir);
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
        p = 1;
        // With no token nothing is fetched and no spinner shown; data_1 stays null, so scrolling
        // asks for no further pages.
        if (!TextUtils.isEmpty(token)) {
            mDialog.show();
            getdata(1);
        }
        lvScdd.setOnScrollListener(this);
        return view;
    }

    /**
     * The parameter p shadows the field, so fetching page 1 leaves the page counter alone.
     */
    private void getdata(int p) {
        // Kept in a field so the scroll handler can send later pages through this same instance
        // and swap in its own listener.
        myOffer = new MyOffer();
        myOffer.getMyOfferList(token,p,"0","0",mDialog);
        myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
            @Override
            public void getdata(MyOfferData myData) {
                // isAdded() skips the UI work when the reply lands after the fragment has left its
                // activity, since getContext() would then be null.
                if (myData !=null && isAdded()){
                    // A first-page reply replaces both adapter and list, so a repeated reply
                    // resets the screen to that single page.
                    ad = new MyBaoJiaSwiplistAdapter();
                    data_1 = myData.getData();
                    ad.setData_offer(data_1);
                    lvScdd.setAdapter(ad);
                    View empty = View.inflate(getContext(), R.layout.empty, null);
                    txtNo = (TextView) empty.findViewById(R.id.txt_no);
                    txtNo.setText("暂无待审核报价");
                    ViewGroup parentView = (ViewGroup) lvScdd.getParent();
                    // The empty view is added only while the ListView is its parent's sole child;
                    // once added the count is 2, so later replies add no second copy.
                    if (parentView.getChildCount() == 1) {
                        parentView.addView(empty);
                        // setEmptyView makes the ListView hide itself and show the message
                        // whenever the adapter reports no rows.
                        lvScdd.setEmptyView(empty);
                    }
                }
            }
        });
    }

    // Loads the next page whenever scrolling stops at the end of a loaded list
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Every idle stop at the last row requests another page, even when the last page was
        // already returned.
        if (scrollState == SCROLL_STATE_IDLE && data_1 != null && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            p++;
            // Sends the same "0","0" pair as getdata, so appended pages come from the same filter
            // as page 1.
            myOffer.getMyOfferList(token,p,"0","0",mDialog);
            myOffer.setSetOnGetData(new MyOffer.SetOnGetData() {
                @Override
                public void getdata(MyOfferData myData) {
                    // Unlike page 1, a later page counts only with status "1"; with p at 3, such a
                    // reply adds its rows after those of pages 1 and 2.
                    if (myData!=null&&myData.getStatus().equals("1")){
                        data_1.addAll(myData.getData());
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
        // Closes the spinner so it does not stay on screen once the view is torn down, for example
        // while a request is still running.
        mDialog.dismiss();
    }
}
