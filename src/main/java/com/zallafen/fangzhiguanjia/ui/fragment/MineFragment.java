/*
 * Builds the personal-center screen. It inflates the layout and fills labels, icons and click
 * targets from the locally stored account. It then asks the server for fresh login data and
 * notices, and updates the view from their callbacks. The stored identity value chooses the
 * layout: 1 shows the buyer-center texts and icons, and 2 shows the seller-center ones. onClick
 * routes the three shortcut tiles to different activities on the same value. Login data also
 * writes the token into the application object and the avatar URL into shared preferences, and
 * onResume repeats the login request on each return.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.LoginData;
import com.zallafen.fangzhiguanjia.chatting.ChattingActivity;
import com.zallafen.fangzhiguanjia.mycollection.MyfavoriteActivity;
import com.zallafen.fangzhiguanjia.okhttputils.Login;
import com.zallafen.fangzhiguanjia.okhttputils.findNotice_OK;
import com.zallafen.fangzhiguanjia.ui.activity.ChatActivity;
import com.zallafen.fangzhiguanjia.ui.activity.IdentityAuthenticationActivity;
import com.zallafen.fangzhiguanjia.ui.activity.LoginActivity;
import com.zallafen.fangzhiguanjia.ui.activity.MyAddressActivity;
import com.zallafen.fangzhiguanjia.ui.activity.MyOfferActivity;
import com.zallafen.fangzhiguanjia.ui.activity.MyOrderActivity;
import com.zallafen.fangzhiguanjia.ui.activity.MyPurchaseActivity;
import com.zallafen.fangzhiguanjia.ui.activity.PersonActivity;
import com.zallafen.fangzhiguanjia.ui.activity.SCDDActivity;
import com.zallafen.fangzhiguanjia.ui.activity.SetActivity;
import com.zallafen.fangzhiguanjia.ui.view.round.CircleImageView;
import com.zallafen.fangzhiguanjia.utils.MyPicture;
import com.zallafen.fangzhiguanjia.utils.ShareApp;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * phone and pw come from shared preferences and are sent with each login request. token stays
     * null until the first login callback, and username is replaced by the server's value there.
     */
    private String phone,username,token,pw;
    private Intent it;
    private SharedPreferences share;
    /**
     * Identity read from preferences (-1 when absent) and overwritten by the login response. Only
     * 1 and 2 change labels or click targets.
     */
    private int iden;
    private Utils utils;
    private ImageView imgShop, imgDd, imgBj,imgMessage;
    private View statues, top,v;
    private LinearLayout lin, linShop, linDd, linBj, linAddr, linSet,linShare;
    private MyPicture myPicture;
    private TextView btnChange, txtType, txtCall, txt1, txt2, txt3,txtName,txtRz;
    private ShareApp shareApp;
    private RelativeLayout relRz;
    private RelativeLayout linConn;
    /**
     * Status strings from the login response. The codes "0" to "3" map to the four certification
     * labels.
     */
    private String autonym_status,enterprise_status,headportrait;
    private CircleImageView imgHead;
    private MyAppalication app;
    private String body;
    private long send_time;
    private List<findNotice_OK.Notification.DataBean.NoticeBean> notice_sy=new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int NoticeNum=0;
    private View view;
    private int height;
    private int unreadMsgCount;

    /**
     * onCreateView and onResume both reload username from preferences, so a value set here is
     * replaced before it is shown.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Read by initChat during onCreateView and by every later notice callback, so a value set
     * after onCreateView still reaches the badge count but not the banner text.
     */
    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Preferences are read before initView because initView picks labels from iden and the
        // logged-out text from phone. The login request then uses the same phone and pw.
        v = inflater.inflate(R.layout.home_person, container, false);
        utils=new Utils();
        share = utils.getshare(getContext());
        phone = share.getString("phone", "");
        pw=share.getString("pw","");
        username=share.getString("username","");
        iden = share.getInt("identityid", -1);
        // The application object is where the login callback publishes the token for other
        // screens.
        app= (MyAppalication) getActivity().getApplication();
        Log.e("iden",iden+"");
        initView();
        getLoginMessage();
        return v;
    }

    private void initView() {
        lin=(LinearLayout)v. findViewById(R.id.lin);
        top=v. findViewById(R.id.top);
        utils.setTranslucentWindows(getActivity(),top);
        txtType=(TextView)v. findViewById(R.id.txt_type);
        txtCall=(TextView)v. findViewById(R.id.txt_call);
        imgHead=(CircleImageView)v. findViewById(R.id.img_head);
        txtName=(TextView)v. findViewById(R.id.txt_name);
        linShop=(LinearLayout)v. findViewById(R.id.lin_shop);
        imgShop=(ImageView)v. findViewById(R.id.img_shop);
        txt1=(TextView)v. findViewById(R.id.txt_1);
        linDd=(LinearLayout)v. findViewById(R.id.lin_dd);
        imgDd=(ImageView)v. findViewById(R.id.img_dd);
        txt2=(TextView)v. findViewById(R.id.txt_2);
        linBj=(LinearLayout)v. findViewById(R.id.lin_bj);
        imgBj=(ImageView)v. findViewById(R.id.img_bj);
        txt3=(TextView)v. findViewById(R.id.txt_3);
        relRz=(RelativeLayout)v. findViewById(R.id.rel_rz);
        txtRz=(TextView)v. findViewById(R.id.txt_rz);
        linAddr=(LinearLayout)v. findViewById(R.id.lin_addr);

        linConn=(RelativeLayout)v. findViewById(R.id.lin_conn);
        linSet=(LinearLayout)v. findViewById(R.id.lin_set);
        linShare=(LinearLayout)v.findViewById(R.id.lin_share);

        statues=v. findViewById(R.id.statues);
        btnChange=(TextView)v. findViewById(R.id.btn_change);  imgMessage=(ImageView)v. findViewById(R.id.img_message);

        initChat();
        myPicture = new MyPicture();

        // An unknown identity, such as the -1 default, matches neither branch and keeps the
        // layout's own texts and icons.
        if(iden==2){
            btnChange.setText("卖家中心");
            txtType.setText("企业认证");
            Bitmap bitmap=myPicture.readBitMap(getContext(),R.drawable.s_shop);
            imgShop.setImageBitmap(bitmap);
            bitmap=myPicture.readBitMap(getContext(),R.drawable.s_bj);
            imgBj.setImageBitmap(bitmap);
            bitmap=myPicture.readBitMap(getContext(),R.drawable.s_dd);
            imgDd.setImageBitmap(bitmap);
            lin.setBackgroundResource(R.drawable.blue);
            txt1.setText("我的产品");
            txt2.setText("售出订单");
            txt3.setText("我的报价");

        }

        if(iden==1){
            btnChange.setText("买家中心");
            txtType.setText("实名认证");

            Bitmap bitmap=myPicture.readBitMap(getContext(),R.drawable.b_dd);
            imgShop.setImageBitmap(bitmap);
            bitmap=myPicture.readBitMap(getContext(),R.drawable.b_sc);
            imgBj.setImageBitmap(bitmap);
            bitmap=myPicture.readBitMap(getContext(),R.drawable.b_qg);
            imgDd.setImageBitmap(bitmap);
            lin.setBackgroundResource(R.drawable.red);
            txt1.setText("我的订单");
            txt2.setText("我的采购");
            txt3.setText("我的收藏");
        }
        linSet.setOnClickListener(this);
        linShop.setOnClickListener(this);
        linDd.setOnClickListener(this);
        linAddr.setOnClickListener(this);
        linBj.setOnClickListener(this);
        linShare.setOnClickListener(this);
        imgMessage.setOnClickListener(this);
        linConn.setOnClickListener(this);
        // token is still null on the first build, so here the 未登录 label depends on the stored
        // phone alone: an empty phone shows it.
        if (TextUtils.isEmpty(token)&&TextUtils.isEmpty(phone)) {
            txtName.setText("未登录");
        }
        imgHead.setOnClickListener(this);
    }
    /**
     * Logs in with the stored phone and pw. The callback does nothing when the response carries no
     * data, so the screen keeps what initView set.
     */
    private void getLoginMessage() {
        Login login=new Login();
        login.get(phone,pw);
        login.setSetLogin(new Login.SetLogin() {
            @Override
            public void getLogindata(LoginData o) {
                LoginData.DataBean data = o.getData();
                if (data!=null){  //防止null异常
                    getMessage();
                    token=data.getToken();
                    iden=data.getIdentityid();
                    autonym_status=data.getAutonym_status();
                    enterprise_status=data.getEnterprise_status();
                    // Each status is compared against all four codes, and a value outside them
                    // leaves txtRz unchanged. For example, iden 1 with autonym_status "3" shows
                    // 未通过.
                    if(iden==1){
                        if(autonym_status.equals("0")){
                            txtRz.setText("未认证");
                        }
                        if(autonym_status.equals("1")){
                            txtRz.setText("申请中");
                        }
                        if(autonym_status.equals("2")){
                            txtRz.setText("已通过");
                        }
                        if(autonym_status.equals("3")){
                            txtRz.setText("未通过");
                        }
                    }
                    if(iden==2){
                        if(enterprise_status.equals("0")){
                            txtRz.setText("未认证");
                        }
                        if(enterprise_status.equals("1")){
                            txtRz.setText("申请中");
                        }
                        if(enterprise_status.equals("2")){
                            txtRz.setText("已通过");
                        }
                        if(enterprise_status.equals("3")){
                            txtRz.setText("未通过");
                        }
                    }
                    // The certification row gets a click listener only while the user can still
                    // apply (not certified or rejected). Nothing here removes it again.
                    if(txtRz.getText().equals("未认证")||txtRz.getText().equals("未通过")){
                        relRz.setOnClickListener(MineFragment.this);
                    }
                    headportrait=data.getHeadportrait();
                    username=data.getUsername();
                    utils.getbigimg_list(getContext(),"http://images.example"+headportrait,imgHead);
                    txtName.setText(username);
                    // Other screens, such as the offer list, read the token from the application
                    // object rather than from preferences.
                    app.setToken(token);
                    SharedPreferences.Editor editor = utils.getshare_edit(getContext());
                    // The full avatar URL is stored under "head" so it can be read without a new
                    // login.
                    editor.putString("head","http://images.example"+headportrait);
                    editor.apply();
                }
            }
        });
    }
    //获取消息
    public void getMessage() {
        findNotice_OK notice=new findNotice_OK();
        notice.getdata(phone);
        notice.setGetData(new findNotice_OK.GetData() {
            @Override
            public void data(findNotice_OK.Notification Notification) {
                findNotice_OK.Notification.DataBean data = Notification.getData();
                if(data==null){
                    utils.getresizeimg_s_int(getContext(),R.drawable.message_w,imgMessage);
                }else {
                    //取出通知列表的第0个
                    body=data.getNotice().get(0).getBody();
                    send_time=data.getNotice().get(0).getSend_time();

                    // The count is reset because the field survives the repeated calls from
                    // onResume. Example: three notices, two with status "0", iden 1 and
                    // unreadMsgCount 1 give 3, so new_message_w is shown. For iden 2, chat
                    // messages are not added.
                    NoticeNum=0;
                    for(int i=0;i<data.getNotice().size();i++){
                        if(data.getNotice().get(i).getMessage_status().equals("0")){
                            NoticeNum++;
                        }
                    }
                    if(iden==1){
                        NoticeNum+=unreadMsgCount;
                    }

                    if(NoticeNum!=0){
                        utils.getresizeimg_s_int(getContext(),R.drawable.new_message_w,imgMessage);
                    }
                    else {
                        utils.getresizeimg_s_int(getContext(),R.drawable.message_w,imgMessage);

                    }
                }
            }
        });
    }


    //不保存任何状态
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lin_addr:
                // Before the address list opens, num is reset to 0 and Price, pid and
                // shop_productsid are reset to empty strings.
                SharedPreferences.Editor editor = utils.getshare_edit(getActivity());
                editor.putInt("num", 0);
                editor.putString("Price", "");
                editor.putString("pid", "");
                editor.putString("shop_productsid", "");
                editor.apply();
                it = new Intent(getActivity(), MyAddressActivity.class);
                startActivity(it);
                break;
            case R.id.img_head:
                // A non-empty token or phone counts as logged in.
                if (TextUtils.isEmpty(token)&&TextUtils.isEmpty(phone)) {
                    it = new Intent(getActivity(), LoginActivity.class);
                    startActivity(it);
                }else {
                    it = new Intent(getActivity(), PersonActivity.class);
                    it.putExtra("headportrait",headportrait);
                    // Started through the host activity with request code 120, so the result
                    // reaches that activity's onActivityResult, not this fragment's. onResume then
                    // reloads the name and the login data.
                    getActivity().startActivityForResult(it,120);
                }
                break;
            case R.id.lin_shop:
                // Sellers only get a notice here, because publishing needs a signed merchant
                // contract. Buyers open their order list, and other identities do nothing.
                if (iden == 2) {
                    Toast.makeText(getContext(), "需签约成功的商户，才能发布产品", Toast.LENGTH_SHORT).show();
                }
                if (iden == 1) {
                    it=new Intent(getActivity(),MyOrderActivity.class);
                    startActivity(it);
                }
                break;
            case R.id.lin_dd:
                if (iden == 2) {
                    it=new Intent(getActivity(),SCDDActivity.class);
                    startActivity(it);
                }
                if (iden == 1) {
                    it=new Intent(getActivity(),MyPurchaseActivity.class);
                    startActivity(it);
                }
                break;
            case R.id.lin_bj:
                if (iden == 2) {
                    it=new Intent(getActivity(),MyOfferActivity.class);
                    startActivity(it);
                }
                if (iden == 1) {
                    it=new Intent(getActivity(),MyfavoriteActivity.class);
                    startActivity(it);
                }
                break;
            case R.id.rel_rz:
                it=new Intent(getActivity(),IdentityAuthenticationActivity.class);
                startActivity(it);
                break;

            case R.id.lin_conn:

                // The new-message banner is cleared on tap. If the chat client has no earlier
                // login, nothing opens.
                txtCall.setText("");

                if (ChatClient.getInstance().isLoggedInBefore()) {

                    Bundle bundle = new Bundle();

                    // The helpdesk IntentBuilder targets ChattingActivity with an empty bundle and
                    // shows user nicknames.
                    Intent intent = new IntentBuilder(getContext())
                            .setTargetClass(ChattingActivity.class)
                            .setServiceIMNumber("13800000000")
                            .setShowUserNick(true)
                            .setBundle(bundle)
                            .build();
                    startActivity(intent);
                }
                break;
            case R.id.lin_set:
                it=new Intent(getActivity(),SetActivity.class);
                startActivity(it);
                break;
            case R.id.lin_share:
                shareApp=new ShareApp();
                shareApp.showShare(getContext(), null, false);
                break;
            case R.id.img_message:
                it=new Intent(getActivity(),ChatActivity.class);
                startActivity(it);
                break;

        }
    }

    private void initOwnShare() {

        Intent intent = new Intent();

        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");

        intent.setComponent(comp);

        intent.setAction(Intent.ACTION_SEND_MULTIPLE);

        intent.setType("image/*");

        String path = Environment.getExternalStorageDirectory() + File.separator;

        ArrayList<Uri> imageUris = new ArrayList<Uri>();

        imageUris.add(Uri.fromFile(new File(path + "a.jpg")));

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris); //多张

        intent.putExtra("Kdescription", "wwwwwwwwwwwwwwwwwwww");

        intent.putExtra(Intent.EXTRA_SUBJECT, " 消息标题 ");

        intent.putExtra(Intent.EXTRA_TEXT, " 消息内容 ");

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);

    }
    /**
     * The unread banner appears only when the chat client holds at least one conversation and
     * unreadMsgCount is positive; otherwise txtCall keeps its layout text.
     */
    private void initChat() {
        //获取所有会话
        Map<String, Conversation> conversations = ChatClient.getInstance().getChat().getAllConversations();
        if(conversations.size()>0){
            if(unreadMsgCount>0){
                txtCall.setText("您有" + String.valueOf(unreadMsgCount) + "条新消息");

            }
        }
    }

    /**
     * Runs on every return, including the first show right after onCreateView. The stored name
     * appears at once, and the login request refreshes certification, avatar and notices.
     */
    @Override
    public void onResume() {
        super.onResume();
        username=share.getString("username","");
        txtName.setText(username);
        getLoginMessage();

    }

}
