/*
 * Shows the same kind of paged purchase-demand list as its sibling, fetched through MyPok with the
 * literal "0". The first reply builds the adapter, the row-click navigation to DetialActivity, the
 * empty view and the delete listener. onScrollStateChanged then reuses that MyPok with a new
 * listener to append later pages to the shared data list. getdata relies on the token and list
 * view set in initView.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 采购中Fragment
 */
public class MyPurchaseLookingFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private SharedPreferences fzgj;
    private MyAppalication app;
    private String token;
    private View view;
    private ListView lvScdd;
    private Intent it;
    //保存买商布的id
    private String buytextilesdemandid;
    //适配器
    private MypSwiplistAdapter ad;
    //采购数据对象
    private List<MypData.DataBean> data;
    //页数
    private int p;
    /**
     * Replaced by each getdata call. Paging reuses it, which only happens once data is non-null.
     */
    private MyPok myp;
    private String demandstatus = null;
    //空布局显示
    private TextView txtNo;

    @Override
    protected int getLayoutId() {
        return R.layout.myparchase;
    }

    @Override
    protected void initView() {
        app = (MyAppalication) getActivity().getApplication();
        token = app.getToken();
        lvScdd = findView(R.id.lv_scdd);
        lvScdd.setOnScrollListener(this);

    }

    @Override
    protected void initData() {
        //执行数据请求
        if (!TextUtils.isEmpty(token)) {
            // No token means no first request. data stays null and paging stays off.
            getdata(1);
        }
        // Page counter for load-more; the first one asks for page 2.
        p = 1;
    }

    private void getdata(int p) {
        //请求数据
        myp = new MyPok();
        // The second argument "0" is repeated in the paging request so every page comes from one
        // list.
        myp.getdata(token, "0", p + "");
        myp.setSetMyP(new MyPok.SetMyP() {
            @Override
            public void getdata(MypData myP_data) {
                // Unlike the paging reply, this one needs no status "1"; any non-null reply
                // received while the fragment is added rebuilds the list.
                if (myP_data != null && isAdded()) {
                    //数据集合
                    data = myP_data.getData();
                    //设置适配器
                    ad = new MypSwiplistAdapter();
                    ad.setData(data);
                    // A new adapter over the received list replaces whatever was shown before.
                    lvScdd.setAdapter(ad);
                    //条目点击
                    lvScdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            it = new Intent(getContext(), DetialActivity.class);
                            // position indexes data, the list given to the adapter.
                            buytextilesdemandid = data.get(position).getBuytextilesdemandid();
                            it.putExtra("buytextilesdemandid", buytextilesdemandid);
                            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(it);
                        }
                    });

                    //空布局显示
                    View emptyView = View.inflate(getContext(), R.layout.empty, null);
                    txtNo = (TextView) emptyView.findViewById(R.id.txt_no);
                    txtNo.setText("暂无寻找中的采购");

                    // The empty view is added to the list's parent only while the list is its only
                    // child. After that the count is 2, so repeat replies skip this.
                    ViewGroup vg = (ViewGroup) lvScdd.getParent();
                    //空布局只添加一次
                    if (vg.getChildCount() == 1) {
                        vg.addView(emptyView);
                        lvScdd.setEmptyView(emptyView);
                    }
                    //条目内部控件点击事件:删除
                    ad.setDelD(new MypSwiplistAdapter.Del_D() {
                        @Override
                        public void SetOnDeletLisetener(int p) {
                            // The id is read before removing the row. Otherwise a later row's id
                            // would be sent, or the last row would go out of range.
                            buytextilesdemandid = data.get(p).getBuytextilesdemandid();
                            // The row is removed locally first. A failed post is only logged and
                            // the row does not come back.
                            data.remove(p);
                            ad.notifyDataSetChanged();
                            //网络请求，后台删除
                            OkHttpUtils
                                    .post()
                                    .url("https://shop.example/demand/delDemand.do")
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
                                            // A toast appears only for status "1".
                                            if (response.getStatus().equals("1"))
                                                Toast.makeText(getActivity(), "已删除", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Needs the idle state, a loaded first page and the last row visible. With 8 rows,
        // getLastVisiblePosition must be 7.
        if (scrollState == SCROLL_STATE_IDLE && data != null && view.getLastVisiblePosition() == view.getCount() - 1) {
            p++;
            myp.getdata(token, "0", p + "");
            myp.setSetMyP(new MyPok.SetMyP() {
                @Override
                public void getdata(MypData myP_data) {
                    // This path adds rows only on status "1"; otherwise nothing changes on screen.
                    if (myP_data != null && myP_data.getStatus().equals("1")) {
                        data.addAll(myP_data.getData());
                        ad.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Empty; paging is driven only by scroll-state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
