/*
 * Lists purchase demands fetched through MyPok with an empty second argument, opens DetialActivity
 * on a row click, deletes a demand from the swipe list, and loads further pages when the list is
 * scrolled to its end. initData requests page 1 when a token is present. The response callback
 * replaces data, builds a MypSwiplistAdapter on it and wires up click, empty-view and delete
 * handling. onScrollStateChanged reuses the same MyPok and the shared data list, appending each
 * later page and refreshing ad.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.MypSwiplistAdapter;
import com.zallafen.fangzhiguanjia.bean.MypData;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.MyPok;
import com.zallafen.fangzhiguanjia.okhttputils.readMessageOK;
import com.zallafen.fangzhiguanjia.ui.activity.DetialActivity;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class MyPurchaseAllFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private ListView lvScdd;
    private MyAppalication app;
    private String token;
    private String demandstatus = null;
    private MypSwiplistAdapter ad;
    private Intent it;
    private String buytextilesdemandid;
    private MyPok myp;
    /**
     * Page counter for scroll loading. initData resets it to 1, so the first scroll asks for page
     * 2.
     */
    private int p = 1;
    /**
     * Shared by the adapter and the click, delete and paging code. Later pages are appended into
     * this same list, so ListView positions index it directly.
     */
    private List<MypData.DataBean> data;
    private Utils utils;
    private TextView txtNo;

    @Override
    protected int getLayoutId() {
        return R.layout.myparchase;
    }

    @Override
    protected void initView() {
        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        lvScdd = (ListView) findView(R.id.lv_scdd);
        lvScdd.setOnScrollListener(this);
    }

    @Override
    protected void initData() {
        utils = new Utils();
        if (!TextUtils.isEmpty(token)) {
            getdata(1);
        }
        p = 1;
    }

    /**
     * The parameter p shadows the field. Only its value goes into the request, and the paging
     * counter is left alone.
     */
    private void getdata(final int p) {
        myp = new MyPok();
        myp.getdata(token, "", "" + p);
        myp.setSetMyP(new MyPok.SetMyP() {
            @Override
            public void getdata(MypData myP_data) {
                // Returns on a null body, a status other than "1" or a detached fragment, because
                // the code below uses getContext and the views.
                if (myP_data == null || !myP_data.getStatus().equals("1") || !isAdded()) return;

                // Replaces the list and the adapter outright, so calling getdata again resets the
                // screen to that single page.
                data = myP_data.getData();
                ad = new MypSwiplistAdapter();
                ad.setData(data);
                lvScdd.setAdapter(ad);
                lvScdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        it = new Intent(getContext(), DetialActivity.class);
                        buytextilesdemandid = data.get(position).getBuytextilesdemandid();
                        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        it.putExtra("buytextilesdemandid", buytextilesdemandid);
                        startActivity(it);
                    }
                });


                View empty = View.inflate(getContext(), R.layout.empty, null);
                txtNo = (TextView) empty.findViewById(R.id.txt_no);
                txtNo.setText("暂无采购");
                ViewGroup parentView = (ViewGroup) lvScdd.getParent();

                // The parent holds only the ListView at first, so the empty view is attached once.
                // Count 1 becomes 2, and later responses skip this block.
                if (parentView.getChildCount() == 1) {
                    parentView.addView(empty);
                    lvScdd.setEmptyView(empty);
                }

                ad.setDelD(new MypSwiplistAdapter.Del_D() {
                    @Override
                    public void SetOnDeletLisetener(int p) {
                        // The id is read before the row is removed, because removal shifts later
                        // items down. For example, deleting position 1 of [a,b,c] sends b's id and
                        // leaves [a,c].
                        buytextilesdemandid = data.get(p).getBuytextilesdemandid();
                        data.remove(p);
                        ad.notifyDataSetChanged();

                        // Sent after the local removal, so the row is gone whatever the outcome.
                        // Errors are only logged, and the toast appears only for status "1".
                        OkHttpUtils.post()
                                .url("https://api.example/demand/delDemand.do")
                                .addParams("token", token)
                                .addParams("demandid", buytextilesdemandid)
                                .build()
                                .execute(new GenericsCallback<readMessageOK.Readmeg>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("onError", "" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(readMessageOK.Readmeg response, int id) {
                                        if (response.getStatus().equals("1")) {
                                            Toast.makeText(getActivity(), "已删除", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });
            }
        });

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling has stopped, the last row is visible and a first page
        // exists. For example, with 10 rows the last visible position 9 equals count-1, so p goes
        // from 1 to 2 and page "2" is requested.
        if (scrollState == SCROLL_STATE_IDLE && data != null && view.getLastVisiblePosition() == view.getCount() - 1) {
            p++;
            myp.getdata(token, "", "" + p);
            // Replaces the listener on the shared MyPok, so these results are appended instead of
            // rebuilding the adapter. A null or non-"1" response adds nothing, but p stays
            // advanced.
            myp.setSetMyP(new MyPok.SetMyP() {
                @Override
                public void getdata(MypData myP_data) {
                    if (myP_data != null && myP_data.getStatus().equals("1")) {
                        data.addAll(myP_data.getData());
                        ad.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


}
