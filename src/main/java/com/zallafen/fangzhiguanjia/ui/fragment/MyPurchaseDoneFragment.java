/*
 * Shows a paged list of purchase demands fetched through MyPok with the literal "4". Tapping a row
 * opens DetialActivity with that row's demand id. A delete from the adapter removes the row and
 * then posts the delete to the server. getdata needs the token and list view that initView sets;
 * its first reply builds the adapter, listeners and empty view. After that, onScrollStateChanged
 * reuses the same MyPok with a new listener and appends later pages to the shared data list.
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
 * 已完成的采购
 */
public class MyPurchaseDoneFragment extends BaseFragment implements AbsListView.OnScrollListener {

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
     * Created anew by each getdata call. onScrollStateChanged only reuses it, and that path is
     * gated on data being non-null, which only a first successful getdata reply sets.
     */
    private MyPok myp;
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
            // With an empty token no request is made, data stays null, and scrolling never asks
            // for more pages.
            getdata(1);
        }
        // The field p, not getdata's parameter, counts pages, so the first load-more asks for page
        // 2.
        p = 1;

    }

    private void getdata(int p) {
        //请求数据
        myp = new MyPok();
        myp.getdata(token, "4", p + "");
        myp.setSetMyP(new MyPok.SetMyP() {
            @Override
            public void getdata(MypData myP_data) {
                // A reply must carry status "1" and arrive while the fragment is still added;
                // otherwise nothing is built, since getContext is needed for the empty view and
                // the intent.
                if (myP_data != null && myP_data.getStatus().equals("1") && isAdded()) {
                    //成功设置适配器
                    data = myP_data.getData();
                    // A new adapter is built over the list just received, which replaces any list
                    // shown before.
                    ad = new MypSwiplistAdapter();
                    ad.setData(data);
                    lvScdd.setAdapter(ad);
                    //条目点击 跳转
                    lvScdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            it = new Intent(getContext(), DetialActivity.class);
                            // position indexes the fragment's data list, the same list handed to
                            // the adapter.
                            buytextilesdemandid = data.get(position).getBuytextilesdemandid();
                            it.putExtra("buytextilesdemandid", buytextilesdemandid);
                            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(it);
                        }
                    });
                    //空布局的显示
                    View emptyView = View.inflate(getContext(), R.layout.empty, null);
                    txtNo = (TextView) emptyView.findViewById(R.id.txt_no);
                    txtNo.setText("暂无已完成的采购");
                    // The child-count test below assumes the list starts alone in its parent.
                    // After the first reply adds the empty view, the count is 2 and later replies
                    // add nothing.
                    ViewGroup vg = (ViewGroup) lvScdd.getParent();
                    //空布局只添加一次
                    if (vg.getChildCount() == 1) {
                        vg.addView(emptyView);
                        lvScdd.setEmptyView(emptyView);
                    }
                }

                //条目内部控件点击 删除
                if (ad != null) {
                    // Runs whenever an adapter exists, so a failed reply after an earlier success
                    // still registers the delete listener again.
                    ad.setDelD(new MypSwiplistAdapter.Del_D() {
                        @Override
                        public void SetOnDeletLisetener(int p) {
                            // The id must be read before the remove. Reading it after would send
                            // the next row's id, or fail on the last row.
                            buytextilesdemandid = data.get(p).getBuytextilesdemandid();
                            // The row leaves the list before the server answers. On error the
                            // failure is only logged and the row stays hidden.
                            data.remove(p);
                            ad.notifyDataSetChanged();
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
                                            // Only status "1" shows a message; any other status is
                                            // silent.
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
        // Fires only at rest with the last row in view. For example, with 10 rows the last visible
        // position must be 9.
        if (scrollState == SCROLL_STATE_IDLE && data != null && view.getLastVisiblePosition() == view.getCount() - 1) {
            // Every return to idle at the last row asks for the next page.
            p++;
            // Uses the same "4" literal as the first request, so pages come from the same list.
            myp.getdata(token, "4", p + "");
            myp.setSetMyP(new MyPok.SetMyP() {
                @Override
                public void getdata(MypData myP_data) {
                    if (myP_data != null && myP_data.getStatus().equals("1")) {
                        // New rows are appended to the list the adapter already shows;
                        // notifyDataSetChanged redraws it.
                        data.addAll(myP_data.getData());
                        ad.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Required by OnScrollListener; paging only needs state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
