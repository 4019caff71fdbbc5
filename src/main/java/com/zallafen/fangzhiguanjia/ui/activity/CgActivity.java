/*
 * Shows a paged list of purchase demands that can be filtered by category, by one of four type
 * labels and by a search name typed in the toolbar. onCreate fills the type labels, starts
 * getData_1 to fetch categories into data2, then initView loads page 1 through initData. Each
 * initData call builds a fresh adapter from the response and re-registers refresh and load-more
 * listeners that capture the filters it was given. The filter fields category, stype and pname,
 * plus page, searchMode and data, are shared by the popup clicks, the text watcher and those
 * listeners. getMessage counts unread notices and swaps the toolbar message icon to match.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.QgBean;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.Qg;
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

import wjj.com.myrecyclerview.adapter.BaseSmartAdapter;
import wjj.com.myrecyclerview.view.SmartRecyclerview;
import wjj.com.myrecyclerview.viewholder.SmarViewHolder;

public class CgActivity extends  BaseActivity  implements TextWatcher,View.OnClickListener {

    /**
     * Last page number requested; refresh sets it back to 1 and load-more increments it before
     * each request.
     */
    private int page = 1;
    /**
     * Search name sent with every list request; it starts from the intent extra and then follows
     * the trimmed edit-text content.
     */
    private String pname = "";
    /**
     * 0 while browsing, 1 while a non-empty search name is set; item clicks use it to decide which
     * list to read the demand id from.
     */
    private int searchMode = 0;
    private SmartRecyclerview qgList;
    /**
     * Rows the current adapter shows: replaced on each initData response, cleared and refilled on
     * refresh, and appended to by load-more.
     */
    private List<QgBean.DataBean>  data ;
    private List<QgBean.DataBean>  data_search ;
    /**
     * Categories from getData_1 that back the category popup; null until that request answers.
     */
    private List<findCategory1List.DataBean>  data2 ;

    private MainAdapter2 ad;
    private String buytextilesdemandid;

    private TextView txtType;
    private TextView txtSelect;
    private PopupWindow popupWindow;
    private LinearLayout toolbarContentRlyt;
    private EditText toolbarTitleEdt;
    private ImageView toolbarRightBtn;
    private TagFlowLayout flow;
    private TagAdapter<findCategory1List.DataBean> adapter;
    private TagAdapter<String> adapter_type;
    private LinearLayout lin1;
    private LinearLayout lin2;
    private int select;
    private Utils utils;
    private SharedPreferences share;
    private long send_time;
    private String body;
    private String phone;
    private View Internet;
    private ImageView back;

    private View currentView;



   /**
    * Current filters, where an empty string means no filter. category holds a category1 id taken
    * from data2, and stype holds the type label's index minus one.
    */
   private   String category = "";
   private   String stype = "";
   /**
    * Filled in onCreate; index 0 is the "all" label, which maps to an empty stype.
    */
   private ArrayList<String>  types  = new ArrayList<>();

    /**
     * Both indexes are applied as the single preselected tag each time the popup is rebuilt.
     */
    private int categoryPosition = 0; //选中的类型
    private int typePosition = 0; //选中的样式
    /**
     * Number of notices with status "0" counted by the most recent getMessage.
     */
    private int NoticeNum = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.f_qg);
        // The labels must exist before any popup is built, because InITData(2) adapts this list
        // directly.
        types.add("全部");
        types.add("现货");
        types.add("订单");
        types.add("米样");
        // Runs asynchronously; data2 stays null until the category response arrives.
        getData_1();
        initView();
    }

    /**
     * Binds the views, reads the stored phone, takes the initial search name and loads the first
     * page with the empty starting filters.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        txtType = ((TextView)findViewById(R.id.txt_type));  //类型
        txtSelect = ((TextView)findViewById(R.id.txt_select));
        lin1 = ((LinearLayout)findViewById(R.id.lin_1));
        lin2 = ((LinearLayout)findViewById(R.id.lin_2));
        toolbarContentRlyt = (LinearLayout) findViewById(R.id.toolbar_content_rlyt);
        toolbarTitleEdt = (EditText) findViewById(R.id.toolbar_title_edt);  //搜索编辑框
        toolbarRightBtn = (ImageView) findViewById(R.id.toolbar_right_btn);  //消息图标
        qgList = ((SmartRecyclerview) findViewById(R.id.qg_list));
        qgList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        utils = new Utils();
        share = utils.getshare(getApplicationContext());
        phone = share.getString("phone", "");
        // The search_name extra is used only when the launching intent's flags equal 11.
        if(getIntent().getFlags()==11){
            pname = getIntent().getStringExtra("search_name");
        }
        if(!TextUtils.isEmpty(pname)){
            // The text is set before the watcher is added at the end of this method, so the
            // initial name does not fire afterTextChanged and trigger a second load.
            toolbarTitleEdt.setText(pname);
        }
           initData(category, stype);



          // Notices are fetched only when a phone is stored, because the request is keyed by it.
          if(!TextUtils.isEmpty(phone)){
              getMessage();   //获取消息
          }
        toolbarTitleEdt.addTextChangedListener(this);
        lin1.setOnClickListener(this);
        lin2.setOnClickListener(this);
        back.setOnClickListener(this);
        toolbarRightBtn.setOnClickListener(this);
    }


    /**
     * Binds each demand into qg_item and chooses a status badge for the row.
     */
    public class MainAdapter2 extends BaseSmartAdapter<QgBean.DataBean> {

        public MainAdapter2(Context context, List<QgBean.DataBean> lists) {
            super(context, R.layout.qg_item, lists);
        }

        @Override
        public void bindData(SmarViewHolder holder1, final QgBean.DataBean dataBean) {
            Utils utils = new Utils();
            // Only the first entry of the split demand_img value is shown.
            holder1.setImage(R.id.qg_img1, utils.getsplitefirst(dataBean.getDemand_img()));
            holder1.setText(R.id.qg_txt1, utils.gettype(getApplicationContext(),dataBean.getProductstype()));
            holder1.setText(R.id.qg_txt2, dataBean.getProductsname());
            holder1.setText(R.id.qg_txt3, dataBean.getBuytextilesdetailinfo());
            // Quantity and unit are joined with no separator.
            holder1.setText(R.id.qg_txt4, dataBean.getBuytextilesneed() + dataBean.getBuytextilesneedunit());
            holder1.setText(R.id.qg_txt5, "发布于：" +  utils.gettime_format(dataBean.getBuytextilespublishtime()));
            holder1.setText(R.id.qg_txt6, "截止于：" + utils.gettime(dataBean.getBuytextileslimittime()));

            // Status "1" shows the yibaojia badge, "4" or "9" shows yiwancheng, and any other
            // value clears the badge so a recycled row does not keep an earlier one.
            String buytextilesdemandstatus = dataBean.getBuytextilesdemandstatus();
            if(buytextilesdemandstatus.equals("1")){         //已被报价

                holder1.setBackgroundResource(R.id.qg_img11,R.drawable.yibaojia);
            }
            else if(buytextilesdemandstatus.equals("4")||buytextilesdemandstatus.equals("9")){       //已完成

                holder1.setBackgroundResource(R.id.qg_img11,R.drawable.yiwancheng);
            }
            else {
                // The clear is applied only on API 16 and above, so below that a recycled row
                // keeps whatever badge it last had.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder1.setBackground(R.id.qg_img11, null);
                }
            }

        }

    }

    /**
     * Creates a new full-screen popup below the anchor v on every click, then fills its tag layout
     * for i: 1 for categories, 2 for types.
     */
    private void initflow(View v,int i) {

        View inflate = View.inflate(getApplicationContext(), R.layout.pop_cg, null);
        // The popup fills the screen below the anchor. Its translucent black background covers
        // the rest.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable with a background drawable set lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAsDropDown(v);
         // flow must be found before InITData, which attaches the adapter and listeners to it.
         flow = ((TagFlowLayout) inflate.findViewById(R.id.flow));

        InITData(i);


    }

    /**
     * select 1 shows the categories from data2 and select 2 shows the type labels. A tag click
     * updates the label and the filter, reloads page 1 with both filters, stores the position and
     * closes the popup.
     */
    private void InITData(int select) {
        if(select==1){
            adapter = new TagAdapter<findCategory1List.DataBean>(data2) {



                @Override
                public View getView(FlowLayout parent, int position, findCategory1List.DataBean o) {
                    TextView tv = (TextView) LayoutInflater.from(CgActivity.this.getApplication()).inflate(R.layout.cate2,
                            flow, false);
                    tv.setText(o.getCategory1_name());

                    return tv;
                }
            };

            flow.setAdapter(adapter);
            adapter.setSelectedList(new int[]{categoryPosition});   //选中
            //选择监听
            flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {

                }
            });

            //点击事件
            flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    txtType.setText(data2.get(position).getCategory1_name());
                    // stype is kept as it is, so the category and type filters combine in the
                    // reload.
                    category = data2.get(position).getCategory1_id();
                    // The reload also re-registers the loading listeners so they use the new
                    // filters.
                    initData(category, stype);
                    categoryPosition = position;
                    popupWindow.dismiss();
                    return true;
                }
            });


        }

       if(select==2){
           adapter_type = new TagAdapter<String>(types) {



               @Override
               public View getView(FlowLayout parent, int position, String s) {
                   TextView tv = (TextView) LayoutInflater.from(CgActivity.this.getApplication()).inflate(R.layout.cate2,
                           flow, false);
                   tv.setText(s);

                   return tv;
               }
           };
           flow.setAdapter(adapter_type);
           adapter_type.setSelectedList(new int[]{typePosition});   //选中
           flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
               @Override
               public void onSelected(Set<Integer> selectPosSet) {

               }
           });

//设置flowlayout的点击事件，并且把里面的数据传到activity
           flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

               @Override
               public boolean onTagClick(View view, int position, FlowLayout parent) {
                   txtSelect.setText(types.get(position));
                   // The "all" label at position 0 maps to no filter; otherwise the position is
                   // shifted down by one, so position 1 sends "0" and position 3 sends "2".
                   if(position == 0)
                       stype = "";
                   else
                       stype = (position - 1) + "";


                   initData(category, stype);
                   typePosition = position;
                   popupWindow.dismiss();
                   return true;
               }

           });

       }


    }

    /**
     * Posts to the category endpoint and keeps the result in data2; on error it only logs the
     * message, so data2 stays as it was.
     */
    private void getData_1() {
        OkHttpUtils.post()
                .url("https://app.example/other/findCategory1List.do")
                .build()
                .execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("onError", e.getMessage() + "");

                    }

                    @Override
                    public void onResponse(findCategory1List response, int id) {
                        if (response != null) {
                            data2 = response.getData();

                        }
                    }


                });
    }





    /**
     * Requests page 1 with pname and the given filters; the callback replaces data and creates a
     * new adapter. It then replaces the refresh and load-more listener, whose closures capture
     * cate and type, so later paging uses the filters of the latest call.
     */
    private void initData(final String cate,final String type) {

        final Qg qg = new Qg();
        qg.GetData_all(pname, 1, cate, type);
        qg.setGdata(new Qg.GetData() {
            @Override
            public void data(QgBean _qgBean) {
                if (_qgBean != null && _qgBean.getData() != null) {
                    data = _qgBean.getData();
                    ad = new MainAdapter2(getApplicationContext(),data);
                    // A non-empty page gets the adapter and a click listener; an empty page marks
                    // no more data and still attaches the empty adapter, so old rows disappear.
                    if(data.size()!=0){
                        qgList.setAdapter(ad);
                        ad.setOnItemClickListener(new BaseSmartAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // The demand id is read from the list that matches the current
                                // mode at the moment of the click, not at the moment the listener
                                // was created.
                                if (searchMode == 0) {
                                    buytextilesdemandid = (data.get(position)).getBuytextilesdemandid();
                                }
                                if (searchMode == 1) {
                                    // the shown list already holds the search results when no separate list exists
                                    buytextilesdemandid = (data_search != null ? data_search : data).get(position).getBuytextilesdemandid();
                                }
                                // The detail screen receives only the demand id, as the extra
                                // "buytextilesdemandid".
                                Intent it = new Intent(getApplicationContext(), DetialActivity.class);
                                it.putExtra("buytextilesdemandid", buytextilesdemandid);
                                Log.e("buytextilesdemandid",""+buytextilesdemandid);
                                startActivity(it);
                            }
                        });

                    }
                    else {
                        qgList.setNoMore(true);
                        qgList.setAdapter(ad);
                    }
                }


            }
        });

        qgList.setLoadingListener(new SmartRecyclerview.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Both refresh and load-more wait one second before acting.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(phone)){
                                getMessage();  //刷新消息
                            }
                            // A refresh leaves search mode and starts paging again from page 1.
                            searchMode = 0;
                            page = 1;
                            if (data == null) {
                                // nothing has loaded yet (the first load failed): load page 1 as on opening
                                initData(cate, type);
                                qgList.refreshComplete();
                                return;
                            }
                            // The existing list is cleared in place and refilled, and then the
                            // current adapter is notified.
                            data.clear();
                            final Qg qg = new Qg();
                            qg.GetData_all(pname, 1, cate, type);
                            qg.setGdata(new Qg.GetData() {
                                @Override
                                public void data(QgBean _qgBean) {
                                    if (_qgBean != null && _qgBean.getData() != null) {
                                        data.addAll(_qgBean.getData());
                                    }
                                    // The adapter is notified even when the response is empty, so
                                    // the cleared list is shown as empty.
                                    ad.notifyDataSetChanged();
                                }
                            });

                            // refreshComplete is called as soon as the request is issued, not when
                            // it answers.
                            qgList.refreshComplete();
                        }
                    }, 1000);
                }

                @Override
                public void onLoadMore() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(phone)){
                                getMessage();  //刷新消息
                            }
                            final Qg qg = new Qg();
                            // After the first load, page is 1, so the first load-more asks for
                            // page 2.
                            page = page + 1;
                            qg.GetData_all(pname, page, cate, type);
                            qg.setGdata(new Qg.GetData() {
                                @Override
                                public void data(QgBean _qgBean) {
                                    List<QgBean.DataBean> data_new = _qgBean != null ? _qgBean.getData() : null;
                                    // A null or empty page ends paging by setting no more data.
                                    if(data_new == null || data_new.size() == 0) {
                                        qgList.loadMoreComplete();
                                        qgList.setNoMore(true);
                                    }else {
                                        data.addAll(data_new);
                                        ad.notifyDataSetChanged();
                                    }

                                }
                            });
                            // Like refresh, this completes right after the request is issued.
                            qgList.loadMoreComplete();
                        }
                    }, 1000);
                }

            });




    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit reloads page 1 with the trimmed text and the current filters; only searchMode
        // differs between the two branches.
        pname = s.toString().trim();

        if (!TextUtils.isEmpty(pname)) {
            searchMode = 1;
            initData(category, stype);

        }else {
            searchMode = 0;
            initData(category, stype);
        }
    }

    @Override
    public void onClick(View v) {
        // lin_1 opens the category popup and lin_2 the type popup, and select records which one is
        // open.
        switch (v.getId()){

            case R.id.back:
                finish();
                break;
            case R.id.toolbar_right_btn:
                startActivity(new Intent(getApplicationContext(), ChatActivity.class));
                break;
            case R.id.lin_1:

                select =1;
               initflow(lin1,1);
                break;
            case R.id.lin_2:

                select = 2;
                initflow(lin2,2);
                break;

        }
    }



    /**
     * Fetches notices for the stored phone. With no data it shows the plain message icon;
     * otherwise it counts notices whose status is "0", so statuses "0","1","0" give 2 and the
     * new-message icon.
     */
    public void getMessage() {

        findNotice_OK notice = new findNotice_OK();
        notice.getdata(phone);
        notice.setGetData(new findNotice_OK.GetData() {
            @Override
            public void data(findNotice_OK.Notification notification) {
                findNotice_OK.Notification.DataBean bean = notification.getData();


                if(bean == null){     //没有一条消息记录
                    utils.getresizeimg_s_int(getApplicationContext(),R.drawable.message_w,toolbarRightBtn);

                }else {

                    // The first notice's body and send time are kept in fields.
                    body = bean.getNotice().get(0).getBody();
                    send_time = bean.getNotice().get(0).getSend_time();

                    // The count is reset before each pass, so it does not accumulate across
                    // refreshes and load-more calls.
                    NoticeNum = 0;
                    for(int i=0;i<bean.getNotice().size();i++){//查看该给用户是否存在未读消息
                        if(bean.getNotice().get(i).getMessage_status().equals("0")){
                            NoticeNum++;
                        }
                    }
                     if(NoticeNum != 0){//新消息
                         utils.getresizeimg_s_int(getApplicationContext(),R.drawable.new_message_w,toolbarRightBtn);

                     }else {//无新消息
                         utils.getresizeimg_s_int(getApplicationContext(),R.drawable.message_w,toolbarRightBtn);

                     }


                }

            }
        });

    }


}
