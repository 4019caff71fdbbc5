package com.zallafen.fangzhiguanjia.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.MultiAdapter;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.bean.Hot;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.Advertisings;
import com.zallafen.fangzhiguanjia.okhttputils.XPOKAll;
import com.zallafen.fangzhiguanjia.okhttputils.findNotice_OK;
import com.zallafen.fangzhiguanjia.ui.activity.ChatActivity;
import com.zallafen.fangzhiguanjia.ui.activity.SearchActivity;
import com.zallafen.fangzhiguanjia.utils.MultiItem;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import wjj.com.myrecyclerview.view.SmartRecyclerview;

import static android.content.Context.MODE_PRIVATE;

/**
 * Home tab. The list is built by a chain of requests, each appending one section and then starting
 * the next: banner (type 0), services (1), hot (2), flash sale (3), then new products (4). Running
 * them in sequence is what keeps the sections in this order.
 */
public class SyFragment extends Fragment implements View.OnClickListener, SmartRecyclerview.LoadingListener {
    private View view;
    private LinearLayout toolbarContentRlyt;
    private TextView toolbarTitleEdt;
    private ImageView toolbarRightBtn;
    private SmartRecyclerview recycler2;
    private ArrayList<MultiItem> list;
    private MultiAdapter ad;
    private Intent it;
    private List<HQXP.DataBean> data;
    private List<Advertisings.Getdata.DataBean> data_banner;
    private String phone;
    private long remainingTime;
    private XPOKAll xp_ok;
    private String body;
    private long send_time;
    private List<findNotice_OK.Notification.DataBean.NoticeBean> notice_sy = new ArrayList<>();
    private int start = 1;
    private int NoticeNum = 0;
    private MultiItem multiItem;
    private int unreadMsgCount;
    private Dialog mDialog;
    private View statues;
    private Utils utils;
    /**
     * Only read when getMessage next runs, so a new count shows only after a refresh.
     */
    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount=unreadMsgCount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_main_sy, container, false);
        initView();
        return view;
    }


    private void initView() {
        mDialog = new Dialog(getContext(), R.style.Theme_billing_dialog);
        // Not cancelable, so the user waits until NewPro dismisses it. Every branch of the chain
        // ends in NewPro.
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.progressbarcir);
        statues = view.findViewById(R.id.statues);
        utils = new Utils();
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = getActivity().getWindow();
            // With a translucent status bar the content starts under it, so the statues view is
            // sized to the status bar height to push the toolbar down.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statues.setVisibility(View.VISIBLE);
            int height = utils.getStatusBarHeight(getActivity());
            statues.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            statues.setVisibility(View.GONE);
        }


        // An empty phone means no notices are fetched and the message icon keeps its layout
        // default.
        phone = getActivity().getSharedPreferences("fzgj", MODE_PRIVATE).getString("phone", "");
        toolbarContentRlyt = (LinearLayout) view.findViewById(R.id.toolbar_content_rlyt);
        toolbarTitleEdt = (TextView) view.findViewById(R.id.toolbar_title_edt);
        toolbarRightBtn = (ImageView) view.findViewById(R.id.toolbar_right_btn);
        recycler2 = (SmartRecyclerview) view.findViewById(R.id.recycler);
        recycler2.setLayoutManager(new LinearLayoutManager(getContext()));
        toolbarRightBtn.setOnClickListener(this);
        toolbarTitleEdt.setOnClickListener(this);
        recycler2.setLoadingListener(this);
        list = new ArrayList<MultiItem>();

        ad = new MultiAdapter(getContext(), list);
        recycler2.setAdapter(ad);
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(phone)) {
            getMessage();
        }
        // Reset before the chain starts, so the flash-sale request and the first load-more begin
        // from page 1.
        start = 1;
        initbanner();
        recycler2.refreshComplete();
    }

    /**
     * 初始化服务
     */

    private void initFuWu() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> imgs = new ArrayList<>();
        names.add("面料市场");
        names.add("平台服务");
        names.add("潘通色卡");
        names.add("金融服务");
        imgs.add(R.drawable.main1);
        imgs.add(R.drawable.main2);
        imgs.add(R.drawable.main3);
        imgs.add(R.drawable.main4);
        multiItem = new MultiItem();
        multiItem.setImgs_fuwu(imgs);
        multiItem.setNames_fuwu(names);
        multiItem.setItemType(1);
        list.add(multiItem);
        getHot();
    }

    private void getHot() {
        OkHttpUtils.post()
                .url("https://app.shop.example/other/image.do")
                .build()
                .execute(new GenericsCallback<Hot>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("getHotonError", "" + e.getMessage());
                        getpromotion();
                    }

                    @Override
                    public void onResponse(Hot response, int id) {
                        if (response != null) {
                            List<Hot.DataBean> data = response.getData();
                            ArrayList<Hot.DataBean> dataBeen = new ArrayList<>();
                            // Only the first three entries are shown; the response needs at least
                            // three.
                            dataBeen.add(data.get(0));
                            dataBeen.add(data.get(1));
                            dataBeen.add(data.get(2));
                            multiItem = new MultiItem();
                            multiItem.setData_hot(dataBeen);
                            multiItem.setItemType(2);
                            list.add(multiItem);
                            getpromotion();
                        }

                    }

                });
    }

    private void getpromotion() {
        OkHttpUtils.post()
                .url("https://app.shop.example/other/promotion.do")
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("getpromotiononError", "" + e.getMessage());
                        NewPro();
                    }

                    @Override
                    public void onResponse(Baojia response, int id) {
                        if (response != null && response.getStatus().equals("1")) {
                            // The server sends the sale end time in epoch milliseconds. For
                            // example, an end of 1,000,060,000 at a now of 1,000,000,000 leaves
                            // 60,000 ms, which is one minute.
                            remainingTime = response.getData() - (new Date().getTime());
                            if (remainingTime > 0) {
                                // The sale type tells the adapter whether the flash-sale section
                                // is live (3) or over (4).
                                ad.setSaleItemType(3);
                                initRomotion();
                            } else {
                                ad.setSaleItemType(4);
                                NewPro();
                            }

                        } else {
                            NewPro();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The 3000 ms delay keeps the refresh indicator visible. The list is cleared and the same
        // chain as initData is rebuilt.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                ad.notifyDataSetChanged();
                if (!TextUtils.isEmpty(phone)) {
                    getMessage();
                }
                start = 1;
                initbanner();
                recycler2.refreshComplete();
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests page start. NewPro leaves start at 2, so the first load-more asks for
                // page 2.
                OkHttpUtils.post()
                        .url("https://app.shop.example/products/findProductsList.do")
                        .addParams("pageSize", "10")
                        .addParams("pageNum", start + "")
                        .build()
                        .execute(new GenericsCallback<HQXP>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("onError_shopFragment" + "", "" + e.getMessage());
                            }

                            @Override
                            public void onResponse(HQXP response, int i) {
                                if (response != null) {
                                    // Advanced only on a response, so a failed page is asked for
                                    // again next time.
                                    start++;
                                    multiItem = new MultiItem();
                                    multiItem.setData_newP(response.getData());
                                    // false marks this as a later page, unlike the first page
                                    // added by NewPro.
                                    multiItem.setFirst(false);
                                    multiItem.setItemType(4);
                                    list.add(multiItem);
                                    ad.notifyDataSetChanged();
                                }
                            }
                        });
                // Runs as soon as the request is queued, not when its response arrives.
                recycler2.loadMoreComplete();
            }
        }, 3000);
    }

    /**
     * Last step of every load path. It always fetches page 1 and dismisses the progress dialog
     * whether the request succeeds or fails.
     */
    private void NewPro() {
        OkHttpUtils.post()
                .url("https://app.shop.example/products/findProductsList.do")
                .addParams("pageSize", "10")
                .addParams("pageNum", "1")
                .build()
                .execute(new GenericsCallback<HQXP>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError_shopFragment" + "", "" + e.getMessage());
                        mDialog.dismiss();
                        ad.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(HQXP response, int i) {
                        mDialog.dismiss();
                        data = response.getData();
                        multiItem = new MultiItem();
                        multiItem.setData_newP(data);
                        multiItem.setFirst(true);
                        multiItem.setItemType(4);
                        list.add(multiItem);
                        ad.notifyDataSetChanged();
                        // The next load-more continues from page 2.
                        start = 2;


                    }
                });
    }

    private void initRomotion() {
        xp_ok = new XPOKAll();
        xp_ok.getlistviewdata(start, "", 1, "", "", "", 1);
        xp_ok.setGetData(new XPOKAll.GetData() {
            private List<HQXP.DataBean> data;

            @Override
            public void data(HQXP hqxp) {
                if (hqxp == null) { // a failed request leaves out the flash sale; the new products still load
                    NewPro();
                    return;
                }
                data = hqxp.getData();
                // The flash-sale section shows at most six products.
                if (data.size() > 6) {
                    data = data.subList(0, 6);
                }
                multiItem = new MultiItem();
                // The countdown starts from the remaining milliseconds computed in getpromotion.
                multiItem.setTime(remainingTime);
                multiItem.setData_prom(data);
                multiItem.setItemType(3);
                list.add(multiItem);

                NewPro();
            }
        });
    }

    private void initbanner() {
        Advertisings advertisings = new Advertisings();
        advertisings.Getimg();
        advertisings.setCallBack(new Advertisings.CallBack() {
            @Override
            public void data(Advertisings.Getdata o) {
                if (o == null) { // a failed request leaves out the carousel; the rest still loads
                    initFuWu();
                    return;
                }
                data_banner = o.getData();
                multiItem = new MultiItem();
                // The first server entry is never shown in the carousel, so the data must hold at
                // least one entry.
                data_banner.remove(0);
                multiItem.setData_banner(data_banner);
                multiItem.setItemType(0);
                list.add(multiItem);
                // The services section follows the banner whether the banner loaded or not.
                initFuWu();
            }
        });
    }

    public void getMessage() {
        findNotice_OK notice = new findNotice_OK();
        notice.getdata(phone);
        notice.setGetData(new findNotice_OK.GetData() {
            @Override
            public void data(findNotice_OK.Notification notification) {
                findNotice_OK.Notification.DataBean data = notification.getData();
                if (data == null) {
                    utils.getresizeimg_s_int(getContext(), R.drawable.message_w, toolbarRightBtn);
                } else {
                    // body and send_time come from the first notice in the response.
                    body = data.getNotice().get(0).getBody();
                    send_time = data.getNotice().get(0).getSend_time();
                    NoticeNum = 0;
                    for (int i = 0; i < data.getNotice().size(); i++) {
                        // A status of "0" counts as unread.
                        if (data.getNotice().get(i).getMessage_status().equals("0")) {
                            NoticeNum++;

                        }
                    }
                    // Chat messages count too. For example, 2 unread notices plus 3 unread chat
                    // messages gives 5, which shows the new-message icon.
                    NoticeNum = NoticeNum + unreadMsgCount;
                    if (NoticeNum != 0) {
                        utils.getresizeimg_s_int(getContext(), R.drawable.new_message_w, toolbarRightBtn);
                    } else {
                        utils.getresizeimg_s_int(getContext(), R.drawable.message_w, toolbarRightBtn);
                    }
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_btn:
                it = new Intent(getContext(), ChatActivity.class);
                startActivity(it);
                break;
            case R.id.toolbar_title_edt:
                it = new Intent(getActivity(), SearchActivity.class);
                startActivity(it);
                break;

        }
    }
}
