/*
 * Shows a two-column product grid and lets the user narrow it by search text, category and sort
 * order. Each grid query goes through XPOKAll and uses the shared fields start (page), pname
 * (search text), sortMode and category. Launch extras choose one of two starts: a search term when
 * the intent flags equal 11, or otherwise a preset category. Level-one and level-two categories
 * are fetched up front into data1 and data2, which a dropdown popup later shows as a list beside a
 * tag flow. Typing, tapping a tag or tapping a sort tab resets start to 1 and calls getdata, which
 * replaces the grid adapter. When a phone number is saved, the right toolbar icon shows whether
 * unread notices exist.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Cates;
import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.bean.findCategory2List;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.XPOKAll;
import com.zallafen.fangzhiguanjia.okhttputils.findNotice_OK;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import wjj.com.myrecyclerview.DividerItemDecoration;
import wjj.com.myrecyclerview.adapter.BaseSmartAdapter;
import wjj.com.myrecyclerview.view.SmartRecyclerview;
import wjj.com.myrecyclerview.viewholder.SmarViewHolder;

/**
 * Acts as its own click listener for the right toolbar button and the three filter tabs, and as
 * the item-click listener that the product adapter is given in getdata.
 */
public class MarketActicity extends BaseActivity implements View.OnClickListener, BaseSmartAdapter.OnRecyclerViewItemClickListener {
    private ImageView toolbarLeftBtn;
    private LinearLayout parent;
    private View statues;
    private LinearLayout toolbarContentRlyt;
    private EditText toolbarTitleEdt;
    private ImageView toolbarRightBtn;
    private LinearLayout lin;
    private TextView spinCate;
    private TextView txtZh;
    private TextView txtJg;
    private SmartRecyclerview gvShop;
    private SharedPreferences share;
    private Utils utils;
    private MyAppalication app;
    private ArrayList<String> type;
    private List<HQXP.DataBean> data;
    private MainAdapter1 mAdapter;
    /**
     * category is the id actually sent with list queries. It starts equal to category2_id, but the
     * 综合 tab clears it to an empty string while category2_id keeps its value.
     */
    private String category2_id, category2_name, category;
    private String pname = "";
    private ArrayAdapter Spin_Ad;
    /**
     * Page number passed to getlistviewdata. Every fresh query sets it back to 1, and load-more
     * adds one before fetching.
     */
    private int start = 1;
    boolean enabled = true;
    private List<findNotice_OK.Notification.DataBean.NoticeBean> notice_sy = new ArrayList<>();
    /**
     * Sent with every list query. The category and 综合 tabs set it to 1, and the price tab toggles
     * it between 3 and 4.
     */
    private int sortMode = 1;
    private XPOKAll xp_ok;
    private String category1_id;
    private Cates cates;
    private Drawable drawable;
    private PopupWindow popupWindow;
    private TagFlowLayout flow;
    private List<findCategory1List.DataBean> data1;
    private TagAdapter<findCategory2List.DataBean> adapter;
    private TextView tv;
    private RecyclerView left1;
    /**
     * catepo is the index of the level-two tag shown as selected, or -1 when the launch intent
     * gave no position. cate1elcet is the row highlighted in the level-one list and is kept
     * between popup openings.
     */
    private int catepo = 0, cate1elcet = 0;
    private List<findCategory2List.DataBean> data2;
    private String[] mNames;
    private String body;
    private long send_time;
    /**
     * Counts notices whose message_status is "0". A non-zero count selects the new-message icon.
     */
    private int NoticeNum = 0;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.f_newproduct);

        // The saved phone decides below whether notices are requested at all.
        share = getSharedPreferences("fzgj", Context.MODE_PRIVATE);
        phone = share.getString("phone", "");
        mNames = getResources().getStringArray(R.array.good_type_grid);
        utils = new Utils();
        // A flags value of 11 marks a launch from search. The search text becomes pname and every
        // category filter is blank, so the tab reads 分类. Any other launch takes the ids, name and
        // tag position from extras, with position defaulting to -1.
        if (getIntent().getFlags() == 11) {
            pname = getIntent().getStringExtra("search_name");
            category2_id = "";
            category2_name = "分类";
            category1_id = "";
            catepo = 0;
        } else {
            category2_id = getIntent().getStringExtra("Category2_id");
            category2_name = getIntent().getStringExtra("Category2_name");
            category1_id = getIntent().getStringExtra("Category1_id");
            catepo = getIntent().getIntExtra("position", -1);
        }

        // This request is asynchronous, so data1 stays unset until its reply arrives. initflow
        // reads data1 only when the popup is opened.
        getData_1();


        initView();
    }

    /**
     * Fetches the level-two categories under a level-one id (the argument is sent as category1_id)
     * and stores them in data2 for the tag flow. A null reply or an error only logs, and data2
     * keeps its previous list.
     */
    private void getData_2(String cate2) {
        OkHttpUtils.post().
                url("https://app.marketplace.example/other/findCategory2List.do").
                addParams("category1_id", cate2)
                .build()
                .execute(new GenericsCallback<findCategory2List>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(findCategory2List response, int id) {
                        if (response != null) {
                            data2 = response.getData();
                        }
                    }
                });
    }

    /**
     * Fetches the level-one categories into data1, which feeds the popup's left list. A null reply
     * or an error leaves data1 unchanged.
     */
    private void getData_1() {
        OkHttpUtils.post().
                url("https://app.marketplace.example/other/findCategory1List.do")
                .build()
                .execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(findCategory1List response, int id) {
                        if (response != null) {
                            data1 = response.getData();
                        }
                    }
                });

    }

    /**
     * Binds the views, applies the launch filters and fires the first list query. It relies on
     * onCreate having already set pname, category2_id, category2_name and category1_id.
     */
    private void initView() {
        toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_left_btn);
        parent = (LinearLayout) findViewById(R.id.parent);
        statues = findViewById(R.id.statues);
        toolbarContentRlyt = (LinearLayout) findViewById(R.id.toolbar_content_rlyt);
        toolbarTitleEdt = (EditText) findViewById(R.id.toolbar_title_edt);
        toolbarRightBtn = (ImageView) findViewById(R.id.toolbar_right_btn);
        lin = (LinearLayout) findViewById(R.id.lin);

        spinCate = (TextView) findViewById(R.id.txt_cate);

        txtZh = (TextView) findViewById(R.id.txt_zh);

        txtJg = (TextView) findViewById(R.id.txt_jg);

        gvShop = (SmartRecyclerview) findViewById(R.id.gv_shop);
        gvShop.setBackgroundColor(Color.TRANSPARENT);
        // Two columns, so products fill the grid in pairs.
        gvShop.setLayoutManager(new GridLayoutManager(this, 2));

        spinCate.setText(category2_name);


        // The first query, the refresh handler and the price tab all read category. Seeding it
        // from category2_id makes the first page match the launch category.
        category = category2_id;
        // The category tab starts highlighted. reset clears this when another tab is chosen.
        spinCate.setSelected(true);

        txtJg.setOnClickListener(this);
        txtZh.setOnClickListener(this);
        spinCate.setOnClickListener(this);

        toolbarRightBtn.setOnClickListener(this);

        // The prefilled search text is set before the watcher is attached on the line that adds
        // it. Because of that order, it does not trigger an extra query on top of the one issued
        // just below.
        if (!TextUtils.isEmpty(pname)) {
            toolbarTitleEdt.setText(pname);
        }
        start = 1;
        getdata(category);
        // getMessage sends the saved number, so notices are requested only when one exists.
        if (!TextUtils.isEmpty(phone)) {
            getMessage();
        }
        // Loads the level-two tags for the launch level-one id, so the popup can show them on
        // first opening.
        getData_2(category1_id);

        toolbarTitleEdt.addTextChangedListener(watcher);

        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketActicity.this.finish();
            }
        });

    }

    /**
     * Asks findNotice_OK for the notices of the saved phone and then sets the right toolbar icon.
     * The icon is message_g when there is no data or no unread notice, and new_message_g
     * otherwise. body and send_time keep the first notice. For example, statuses "1", "0", "0"
     * give a NoticeNum of 2, so the new-message icon is shown.
     */
    public void getMessage() {
        findNotice_OK notice = new findNotice_OK();
        notice.getdata(phone);
        notice.setGetData(new findNotice_OK.GetData() {
            @Override
            public void data(findNotice_OK.Notification notification) {
                findNotice_OK.Notification.DataBean data = notification.getData();
                if (data == null) {
                    utils.getresizeimg_s_int(getApplicationContext(), R.drawable.message_g, toolbarRightBtn);
                } else {
                    body = data.getNotice().get(0).getBody();
                    send_time = data.getNotice().get(0).getSend_time();
                    for (int i = 0; i < data.getNotice().size(); i++) {
                        if (data.getNotice().get(i).getMessage_status().equals("0")) {
                            NoticeNum = NoticeNum + 1;
                        }
                    }
                    if (NoticeNum != 0) {
                        utils.getresizeimg_s_int(getApplicationContext(), R.drawable.new_message_g, toolbarRightBtn);
                    } else {
                        utils.getresizeimg_s_int(getApplicationContext(), R.drawable.message_g, toolbarRightBtn);
                    }
                }
            }
        });
    }


    /**
     * Builds and shows a full-size popup below the given anchor, with the level-one list on the
     * left and the level-two tag flow. It uses whatever data1 and data2 hold when it opens, and
     * replaces popupWindow on every opening.
     */
    private void initflow(View v) {
        View inflate = View.inflate(getApplicationContext(), R.layout.cates, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable with a background drawable lets a tap outside, or
        // the back key, dismiss the popup. The semi-transparent black drawable dims the screen
        // behind it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAsDropDown(v);

        left1 = (RecyclerView) inflate.findViewById(R.id.left_1);
        left1.setLayoutManager(new LinearLayoutManager(this));
        left1.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));

        // flow must be assigned before InITData runs, because InITData sets the adapter on it.
        flow = (TagFlowLayout) inflate.findViewById(R.id.flow);

        InITData();
        final MainAdapter2 mainAdapter2 = new MainAdapter2(getApplicationContext(), data1);
        left1.setAdapter(mainAdapter2);
        // Restores the level-one highlight from the previous pick, so reopening the popup shows
        // the same row.
        mainAdapter2.setSelected(cate1elcet);
        mainAdapter2.setOnItemClickListener(new BaseSmartAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cate1elcet = position + 1;
                mainAdapter2.setSelected(cate1elcet);
                mainAdapter2.notifyDataSetChanged();
                category1_id = data1.get(position + 1).getCategory1_id();
                // Reloads the level-two categories for the newly chosen level-one id. When they
                // arrive it rebuilds the tags, so the flow follows the highlighted row.
                OkHttpUtils.post().
                        url("https://app.marketplace.example/other/findCategory2List.do").
                        addParams("category1_id", category1_id)
                        .build()
                        .execute(new GenericsCallback<findCategory2List>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("onError", "" + e.getMessage());
                            }

                            @Override
                            public void onResponse(findCategory2List response, int id) {
                                if (response != null) {
                                    data2 = response.getData();
                                    InITData();
                                }
                            }
                        });


            }

        });
    }

    /**
     * Replaces the tag adapter with one over the current data2. Each tag is an inflated cate2
     * TextView labelled with the level-two name. The tag at catepo is preselected unless catepo is
     * -1. Tapping a tag makes it the active category, relabels the category tab, reloads the grid
     * and closes the popup.
     */
    private void InITData() {

        adapter = new TagAdapter<findCategory2List.DataBean>(data2) {

            @Override
            public View getView(FlowLayout parent, int position, findCategory2List.DataBean o) {
                tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.cate2, flow, false);
                tv.setText(o.getCategory2_name());
                return tv;
            }
        };
        flow.setAdapter(adapter);

        // -1 means no tag position came from the launch intent, so no tag is preselected.
        if (catepo != -1) {
            adapter.setSelectedList(catepo);
        }
        flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                spinCate.setText(data2.get(position).getCategory2_name());
                // Both category and category2_id take the tapped tag's id, so later refreshes,
                // pages and price sorts keep this filter.
                category = category2_id = data2.get(position).getCategory2_id();
                // Remembered so the same tag appears selected the next time the tags are rebuilt.
                catepo = position;
                getdata(category);
                popupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Binds one product per grid cell: the name, the price, and the first image that
     * Utils.getsplitefirst extracts from the picture field. For example, price 12 with supply unit
     * 米 shows as ￥12/米.
     */
    public class MainAdapter1 extends BaseSmartAdapter<HQXP.DataBean> {

        public MainAdapter1(Context context, List<HQXP.DataBean> lists) {
            super(context, R.layout.xp_item, lists);
        }

        @Override
        public void bindData(SmarViewHolder holder, HQXP.DataBean s) {
            holder.setText(R.id.txt_xp_pm, s.getProductsname());
            holder.setText(R.id.xp_price, "￥" + s.getProductsprice() + "/" + s.getProductssupplyunit());
            holder.setImage(R.id.img_xp, utils.getsplitefirst(s.getProductspic()));
        }
    }

    /**
     * Opens the product detail screen for the tapped cell, passing its products id. It indexes
     * data, the list most recently set by getdata and extended by load-more.
     */
    @Override
    public void onItemClick(View view, int i) {
        Intent it = new Intent(getApplicationContext(), newProductdetail.class);
        it.putExtra("shop_productsid", data.get(i).getProductsid());
        startActivity(it);
    }

    /**
     * Every edit stores the box text in pname and restarts at page 1 with the current category.
     * Both branches do the same thing, so clearing the box also reloads and shows results with no
     * search text.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            pname = s.toString();
            if (!TextUtils.isEmpty(pname)) {
                start = 1;
                getdata(category);
            } else {
                start = 1;
                getdata(category);
            }

        }
    };

    /**
     * Requests page start of products for cate, using the current pname and sortMode. On reply it
     * builds a new adapter over the returned list. A non-empty list gets that adapter plus refresh
     * and load-more handlers. An empty list still gets the adapter, but the grid is marked as
     * having no more.
     */
    public void getdata(final String cate) {
        xp_ok = new XPOKAll();
        xp_ok.getlistviewdata(start, pname, sortMode, "", cate, "", 0);
        xp_ok.setGetData(new XPOKAll.GetData() {
            @Override
            public void data(HQXP hqxp) {
                if (hqxp != null) {
                    data = hqxp.getData();
                    mAdapter = new MainAdapter1(getApplicationContext(), data);
                    // The loading listener and item-click listener are attached only when the
                    // first page has items.
                    if (data.size() != 0) {
                        gvShop.setAdapter(mAdapter);
                        // Refresh waits 3000 ms and then repeats the first-page query for
                        // category. That query rebuilds the adapter through this same method.
                        gvShop.setLoadingListener(new SmartRecyclerview.LoadingListener() {
                            @Override
                            public void onRefresh() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        start = 1;
                                        getdata(category);
                                        //刷新完成
                                        gvShop.refreshComplete();
                                    }
                                }, 3000);

                            }

                            @Override
                            public void onLoadMore() {
                                // Load-more waits 3000 ms, adds one to start and fetches that page
                                // with the cate given to this getdata call. A non-empty page is
                                // appended to data, and an empty one switches off further loading.
                                // For example, after a fresh query start is 1, so the first
                                // load-more asks for page 2.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //i+1
                                        start = start + 1;
                                        xp_ok = new XPOKAll();
                                        xp_ok.getlistviewdata(start, pname, sortMode, "", cate, "", 0);
                                        xp_ok.setGetData(new XPOKAll.GetData() {
                                            @Override
                                            public void data(HQXP hqxp) {
                                                if (hqxp != null) {
                                                    if (hqxp.getData().size() != 0) {
                                                        data.addAll(hqxp.getData());
                                                    } else {
                                                        gvShop.setNoMore(true);
                                                    }
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });

                                        //刷新完成
                                        gvShop.loadMoreComplete();
                                    }
                                }, 3000);
                            }
                        });

                        //添加监听事件
                        mAdapter.setOnItemClickListener(MarketActicity.this);
                    } else {
                        gvShop.setNoMore(true);
                        // 没有更多提示
                        gvShop.setAdapter(mAdapter);

                    }

                }
            }
        });
    }

    /**
     * Asks the VM for a garbage collection after teardown. The runtime may ignore the request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * super is not called, so no instance state, not even view state, is saved. A recreated
     * activity rebuilds everything from its intent in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //默认不存
    }

    /**
     * Each filter tab first calls reset to clear every tab highlight, then sets start to 1. The
     * category tab opens the popup instead of querying. 综合 drops the category filter and sorts
     * with mode 1. The price tab toggles the price order and queries again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_btn:
                Intent it = new Intent(getApplicationContext(), ChatActivity.class);
                startActivity(it);

                break;
            case R.id.txt_cate:

                sortMode = 1;
                reset();
                start = 1;
                spinCate.setSelected(true);
                initflow(lin);
                break;
            case R.id.txt_zh:
                reset();
                start = 1;
                sortMode = 1;
                // Clearing category removes the category filter from this query and from later
                // price sorts and refreshes. category2_id and the tab text keep their earlier
                // values.
                category = "";
                getdata(category);
                txtZh.setSelected(true);
                break;
            case R.id.txt_jg:
                reset();
                start = 1;
                // From any mode other than 3, a tap gives 3 (价格由低到高), and from 3 it gives 4
                // (价格由高到低). Starting at 1, the taps go 3, 4, 3. This label replaces the 价格 that
                // reset just wrote.
                if (sortMode == 3) {
                    sortMode = 4;
                    txtJg.setText("价格由高到低");
                } else {
                    sortMode = 3;
                    txtJg.setText("价格由低到高");
                }
                getdata(category);
                txtJg.setSelected(true);

                break;
            default:
                break;
        }
    }

    /**
     * Clears the selection state and compound drawables of all three tabs and restores the price
     * label to 价格. Callers select the chosen tab again afterwards.
     */
    private void reset() {
        spinCate.setSelected(false);
        txtZh.setSelected(false);
        txtJg.setText("价格");
        txtJg.setSelected(false);
        txtJg.setCompoundDrawables(null, null, null, null);
        txtZh.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Lists the level-one category names. The row whose adapter position equals selected uses
     * maincolor text on white, and every other row uses text_shen on bg_color.
     */
    public class MainAdapter2 extends BaseSmartAdapter<findCategory1List.DataBean> {
        private int selected = 0;

        public MainAdapter2(Context context, List<findCategory1List.DataBean> lists) {
            super(context, R.layout.cate, lists);

        }

        /**
         * Only stores the index. Callers must call notifyDataSetChanged for the colours to change.
         */
        public void setSelected(int position) {
            this.selected = position;
        }

        @Override
        public void bindData(SmarViewHolder holder, findCategory1List.DataBean s) {
            category1_id = s.getCategory1_id();
            // The holder's adapter position, not the data index, is compared with selected to
            // decide the highlight.
            int p = holder.getAdapterPosition();
            holder.setText(R.id.cate, s.getCategory1_name());
            if (p == selected) {
                holder.setTextColor(R.id.cate, getResources().getColor(R.color.maincolor));
                holder.setTextBackgroundColor(R.id.cate, getResources().getColor(R.color.white));
            } else {
                holder.setTextColor(R.id.cate, getResources().getColor(R.color.text_shen));
                holder.setTextBackgroundColor(R.id.cate, getResources().getColor(R.color.bg_color));
            }
        }
    }
}
