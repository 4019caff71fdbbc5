/*
 * Builds a two-column list of purchase demands with a banner header and a toolbar message icon,
 * then sends taps on these views to other activities. initView looks up and wires the views, and
 * the callbacks started in initData write into them. Each network helper starts its request and
 * then gets a callback. The banner callback stores the ad list in the shared field data, which
 * OnBannerClick later indexes. The demand callback creates the adapter and only then installs
 * paging, which grows that same list in place using the page counter start.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.QgBean;
import com.zallafen.fangzhiguanjia.okhttputils.Advertisings;
import com.zallafen.fangzhiguanjia.okhttputils.Qg;
import com.zallafen.fangzhiguanjia.okhttputils.findNotice_OK;
import com.zallafen.fangzhiguanjia.ui.activity.BannerActivity;
import com.zallafen.fangzhiguanjia.ui.activity.ChatActivity;
import com.zallafen.fangzhiguanjia.ui.activity.DetialActivity;
import com.zallafen.fangzhiguanjia.ui.activity.MyOfferActivity;
import com.zallafen.fangzhiguanjia.ui.activity.SearchActivity;
import com.zallafen.fangzhiguanjia.ui.activity.ThirdPartServiceActivity;
import com.zallafen.fangzhiguanjia.ui.activity.pActivity;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import wjj.com.myrecyclerview.adapter.BaseSmartAdapter;
import wjj.com.myrecyclerview.view.SmartRecyclerview;
import wjj.com.myrecyclerview.viewholder.SmarViewHolder;

/**
 * Acts as its own banner and click listener, so OnBannerClick and onClick below receive events
 * from the banner and from the five views wired in initView.
 */
public class BuyerFragment extends BaseFragment implements OnBannerListener, View.OnClickListener {

    private SmartRecyclerview recycler2;


    private Utils utils;

    private ImageView toolbarRightBtn;
    private TextView toolbarTitleEdt;
    private LinearLayout headerView;
    private Banner banner;
    /**
     * Image paths given to the banner; cleared and refilled on each banner response, in the same
     * order as data.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private Intent it;

    private LinearLayout toolbarContentRlyt;
    private int screenHeight;
    private View statues;
    /**
     * Ad entries from the banner response after the first entry is dropped, so entry i here
     * matches banner image i.
     */
    private List<Advertisings.Getdata.DataBean> data;
    private String phone;
    private String body;
    private long send_time;
    private SharedPreferences share;
    /**
     * Demand page number: NewPro resets it to 1 and each load-more raises it by one, up to 10.
     */
    private int start = 1;
    private int page = 1;
    private TextView txtOne;
    private TextView txtP;
    private TextView txtThree;
    private Object tag = new Object();
    /**
     * Number of notices with message status "0" in the latest response; any non-zero count
     * switches the toolbar icon.
     */
    private int NoticeNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer;
    }

    @Override
    protected void initView() {
        utils = new Utils();


        statues = findView(R.id.statues);
        //设置 状体栏背景
        utils.setTranslucentWindows(getActivity(), statues);

        //获取屏幕的高度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Screen height in pixels, used below to size the banner.
        screenHeight = wm.getDefaultDisplay().getHeight();

        recycler2 = (SmartRecyclerview) findView(R.id.recycler2);

        recycler2.setLayoutManager(new GridLayoutManager(getContext(), 2));


        toolbarContentRlyt = (LinearLayout) findView(R.id.toolbar_content_rlyt);
        toolbarTitleEdt = (TextView) findView(R.id.toolbar_title_edt);
        toolbarRightBtn = (ImageView) findView(R.id.toolbar_right_btn);


        // Inflated against a parent for layout params but not attached (false); addHeaderView
        // below attaches it to the list.
        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.header_buy_sy, (ViewGroup) findView(android.R.id.content), false);
        banner = (Banner) headerView.findViewById(R.id.banner);

        // Banner height is 35% of the screen height, e.g. 1920 px gives (int) 672.0 = 672 px,
        // while the width fills the header.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight*0.35));
        banner.setLayoutParams(layoutParams);

        txtOne = (TextView) headerView.findViewById(R.id.txt_one);
        txtThree = (TextView) headerView.findViewById(R.id.txt_three);
        txtP = (TextView) headerView.findViewById(R.id.txt_p);
        recycler2.addHeaderView(headerView);


        toolbarTitleEdt.setOnClickListener(this);
        toolbarRightBtn.setOnClickListener(this);
        txtOne.setOnClickListener(this);
        txtP.setOnClickListener(this);
        txtThree.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // Notices are requested only when a phone number is saved in preferences; with no phone
        // the toolbar icon keeps its layout image.
        share = new Utils().getshare(getContext());
        phone = share.getString("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            getMessage();
        }

        initbanner();

        NewPro();
    }

    //获取消息通知
    public void getMessage() {

        // Starts the notice request for the saved phone, then registers the callback that sets the
        // toolbar icon from the result.
        findNotice_OK notice = new findNotice_OK();
        notice.getdata(phone);
        notice.setGetData(new findNotice_OK.GetData() {

            @Override
            public void data(findNotice_OK.Notification notification) {
                findNotice_OK.Notification.DataBean data = notification.getData();

                // A response without data shows the plain message icon.
                if (data == null) {
                    utils.getresizeimg_s_int(getContext(), R.drawable.message_w, toolbarRightBtn);

                } else {

                    // Body and send time are taken from the first notice in the list.
                    body = data.getNotice().get(0).getBody();
                    send_time = data.getNotice().get(0).getSend_time();

                    NoticeNum = 0;
                    // Counts notices whose status is "0"; e.g. statuses ["0","1","0"] give
                    // NoticeNum = 2 and the new-message icon.
                    for (int i = 0; i < data.getNotice().size(); i++) {
                        if (data.getNotice().get(i).getMessage_status().equals("0")) {
                            NoticeNum++;
                        }
                    }

                    if (NoticeNum != 0) {
                        utils.getresizeimg_s_int(getContext(), R.drawable.new_message_w, toolbarRightBtn);
                    } else {
                        utils.getresizeimg_s_int(getContext(), R.drawable.message_w, toolbarRightBtn);
                    }

                }
            }
        });
    }


    //加载轮播
    private void initbanner() {
        // Requests the ad list, then registers the callback that fills the banner.
        Advertisings advertisings = new Advertisings();
        advertisings.Getimg();
        advertisings.setCallBack(new Advertisings.CallBack() {
            private String img_url;
            private ImageView iv;

            @Override
            public void data(Advertisings.Getdata getdata) {
                if (getdata == null) {
                    return;
                }
                // Kept in the shared field so OnBannerClick can look up the page to open.
                data = getdata.getData();
                // Drops the first ad before building the image list, so banner positions start at
                // the second entry; e.g. ads [A,B,C] give images [B,C], and a click on banner
                // position 0 opens B.
                data.remove(0);
                imgs.clear();
                for (int i = 0; i < data.size(); i++) {
                    img_url = data.get(i).getImg_url();
                    imgs.add(img_url);

                }

                // The fragment itself is the banner click listener; images load through
                // PicassoImage below.
                banner.setImages(imgs)
                        .setBannerStyle(1)
                        .setImageLoader(new PicassoImage())
                        .setOnBannerListener(BuyerFragment.this).start();
            }
        });

    }


    /**
     * Banner image loader: each path from imgs is appended to a fixed image host prefix and loaded
     * through Utils into the banner's ImageView.
     */
    public class PicassoImage extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            utils.getbigimg_list(getContext(), "http://img-bucket.example" + path, imageView);
        }
    }


    /*
     * 需求采购
     */
    private void NewPro() {
        // Loads the first demand page; the callback builds the adapter and only then installs the
        // paging listener, so load-more cannot run before the list exists.
        Qg qg = new Qg();
        // Requests page 1 with the three filter arguments empty.
        start = 1;
        qg.GetData_all("", start, "", "");
        qg.setGdata(new Qg.GetData() {

            // Adapter and list live in the callback so later pages append to the same list the
            // adapter shows.
            private MainAdapter2 ad;
            private List<QgBean.DataBean> data;

            @Override
            public void data(QgBean _qgBean) {
                if (_qgBean != null) {

                    data = _qgBean.getData();
                    ad = new MainAdapter2(getContext(), data);
                    recycler2.setAdapter(ad);


                    ad.setOnItemClickListener(new BaseSmartAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // The header view occupies row 0, so the demand index is position - 1;
                            // e.g. the first card is position 1 and reads data.get(0).
                            String buytextilesdemandid = data.get(position - 1).getBuytextilesdemandid();

                            Intent it = new Intent(getContext(), DetialActivity.class);
                            it.putExtra("buytextilesdemandid", buytextilesdemandid);
                            Log.e("buytextilesdemandid", "" + buytextilesdemandid);
                            startActivity(it);


                        }
                    });


                    //设置刷新和加载更多监听
                    recycler2.setLoadingListener(new SmartRecyclerview.LoadingListener() {

                        @Override
                        public void onRefresh() {
                            //刷新完成
                            recycler2.refreshComplete();
                        }

                        @Override
                        public void onLoadMore() {
                            // Waits 1000 ms on a Handler for the calling thread before asking for
                            // the next page.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Qg qg = new Qg();

                                    // No page past 10 is requested: with start at 9 this call
                                    // loads page 10, and at 10 nothing is requested.
                                    if (start < 10) {
                                        start = start + 1;
                                        qg.GetData_all("", start, "", "");

                                        qg.setGdata(new Qg.GetData() {

                                            @Override
                                            public void data(QgBean _qgBean) {

                                                if (_qgBean != null) {
                                                    // Appends the page to the list the adapter already
                                                    // holds and redraws the whole list.
                                                    data.addAll(_qgBean.getData());
                                                    ad.notifyDataSetChanged();
                                                }

                                            }
                                        });
                                    }

                                    //刷新完成
                                    recycler2.loadMoreComplete();
                                }
                            }, 1000);
                        }
                    });

                } else {
                    // A null first page marks the list as having no more items.
                    recycler2.setNoMore(true);
                }

            }
        });
    }


    @Override
    public void OnBannerClick(int position) {

        // The banner position indexes data directly, which lines up with imgs because both were
        // built after dropping the first ad.
        it = new Intent(getContext(), BannerActivity.class);
        it.putExtra("weburl", data.get(position).getWap_html());
        startActivity(it);

    }


    @Override
    public void onClick(View v) {
        // Each clickable view opens its own activity; the shared field it just holds the latest
        // intent.
        switch (v.getId()) {
            case R.id.toolbar_right_btn:
                it = new Intent(getContext(), ChatActivity.class);
                startActivity(it);
                break;

            case R.id.toolbar_title_edt:
                it = new Intent(getContext(), SearchActivity.class);
                startActivity(it);
                break;

            case R.id.txt_one:
                it = new Intent(getContext(), MyOfferActivity.class);
                startActivity(it);
                break;

            case R.id.txt_three:
                it = new Intent(getContext(), ThirdPartServiceActivity.class);
                startActivity(it);
                break;

            case R.id.txt_p:
                it = new Intent(getContext(), pActivity.class);
                startActivity(it);
                break;
        }
    }


    /**
     * Binds each demand to the sy_cg_item layout; its item click listener is attached by NewPro.
     */
    public class MainAdapter2 extends BaseSmartAdapter<QgBean.DataBean> {


        /**
         * @param context  上下文
         * @param listRoot 数据源
         */
        public MainAdapter2(Context context, List<QgBean.DataBean> listRoot) {
            super(context, R.layout.sy_cg_item, listRoot);

        }

        @Override
        public void bindData(SmarViewHolder holder, QgBean.DataBean viewModel) {
            Utils utils = new Utils();
            // Only the image picked by getsplitefirst from the demand's image field is shown.
            holder.setImage(R.id.img_xp, utils.getsplitefirst(viewModel.getDemand_img()));
            // Quantity and unit are joined with no separator, e.g. quantity 100 is followed
            // directly by its unit text.
            holder.setText(R.id.txt_num, viewModel.getBuytextilesneed() + viewModel.getBuytextilesneedunit());
            holder.setText(R.id.txt_time, utils.gettime_format(viewModel.getBuytextilespublishtime()));
            holder.setText(R.id.txt_type, viewModel.getProductsname());


            String buytextilesdemandstatus = viewModel.getBuytextilesdemandstatus();
            // Status picks the corner badge; any status other than "1", "4" or "9" clears it.
            if (buytextilesdemandstatus.equals("1")) {//已报价
                holder.setBackgroundResource(R.id.qg_img11, R.drawable.yibaojia);
            } else if (buytextilesdemandstatus.equals("4") || buytextilesdemandstatus.equals("9")) {//洽谈成功
                holder.setBackgroundResource(R.id.qg_img11, R.drawable.yiwancheng);
            } else {
                // setBackground exists only from API 16, so the clear is skipped below that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.setBackground(R.id.qg_img11, null);
                }
            }

        }


    }


}
