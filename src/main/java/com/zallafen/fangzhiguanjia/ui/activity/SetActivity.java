/*
 * Settings screen: each row and the logout button send their clicks to widgetClick, which opens a
 * sub-screen, clears the cache, starts an update check or logs out. initParms loads the token,
 * phone, username and identity id that the other methods read later. It also creates the
 * DataCleanManager that initView uses to show the cache size, so it must run before initView.
 * Logout spans three steps: widgetClick clears local state, exitali unbinds the push account and
 * may leave chat, and logout tells the server and returns to ShouYeActivity.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.utils.DataCleanManager;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zallafen.fangzhiguanjia.utils.update.UpdateManager;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 设置
 */

public class SetActivity extends Base {

    public static final String TAG = "SetActivity";
    /**
     * Reused for each screen launched from this activity, including ShouYeActivity after logout;
     * it only ever holds the last intent built.
     */
    private Intent it;

    private ListView list;
    private LinearLayout linSet1;
    private RelativeLayout linSet2;
    private LinearLayout linSet5;
    private RelativeLayout linSet3;
    private LinearLayout linSet4;
    private DataCleanManager dataCleanManager;
    private TextView txtCache;
    private CustomToolBar tool;
    private TextView txtCheck;
    private Button btnQuit;
    private MyAppalication app;
    private String token;
    private Utils utils;
    private SharedPreferences share;

    private String subidentityid;
    private String headportrait;
    private String phone_user;//用户名
    private String addr;//地址
    private String phone;//电话号码
    /**
     * Read with a default of -1 when absent; exitali leaves chat only when it equals 1, and the
     * logout branch writes it back after the preferences are cleared.
     */
    private int identityid;//身份ID
    private Button exit;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.lin_set1://信息免打扰
                it = new Intent(getApplicationContext(), MissActivity.class);
                it.addFlags(1);
                startActivity(it);
                break;
            case R.id.lin_set2://清除缓存
                // The label is blanked before the clear rather than recalculated afterwards, so it
                // stays empty until initView runs again.
                txtCache.setText("");
                dataCleanManager.clearAllCache(getApplicationContext());
                Toast.makeText(getApplicationContext(), R.string.cleanok, Toast.LENGTH_SHORT).show();
                break;


            case R.id.lin_set3://版本更新
                UpdateManager updateManager = new UpdateManager(this);
                // 1: a check by hand, which also tells the user when the app is up to date
                updateManager.checkUpdateInfo(1);
                break;
            case R.id.lin_set4://关于
                it = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(it);
                break;

            case R.id.lin_set5://意见反馈
                it = new Intent(getApplicationContext(), SuggestionsActivity.class);
                startActivity(it);
                break;

            // Logout runs as a chain, not in sequence: the token is cleared at once, then exitali
            // unbinds the push account, and only on success does it log out of chat. logout()
            // runs either way, so the server logout and the jump to ShouYeActivity still happen
            // when the unbind fails.
            case R.id.btn_quit://退出登陆

                // Cleared first, so anything reading the application's token already sees the user
                // as logged out while the unbind and server calls are still pending.
                app.setToken("");//清空token
                exitali(phone);
                // unbindAccount reports through a callback, so this clear can run before the
                // unbind result arrives; the callbacks read the phone and identityid fields rather
                // than these preferences.
                dataCleanManager.cleanSharedPreference(getApplicationContext());
                // Writes the identity id back after the clear, so it is kept across logout instead
                // of falling back to -1.
                SharedPreferences.Editor edit = utils.getshare_edit(getApplicationContext());
                edit.putInt("identityid", identityid);
                edit.apply();
                break;
        }
    }

    @Override
    public void initParms(Intent it) {
        app = (MyAppalication) getApplication();
        token = app.getToken();
        utils = new Utils();
        share = utils.getshare(getApplicationContext());
        phone = share.getString("phone", "");
        phone_user = share.getString("username", "0");
        identityid = share.getInt("identityid", -1);
        dataCleanManager = new DataCleanManager();

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void initView(final View view) {
        tool = $(R.id.tool);//标题栏
        linSet1 = $(R.id.lin_set1);//信息免打扰
        linSet2 = $(R.id.lin_set2);//清除缓存
        txtCache = $(R.id.txt_cache);
        linSet3 = $(R.id.lin_set3);//版本更新
        txtCheck = $(R.id.txt_check);//检查更新
        linSet4 = $(R.id.lin_set4);//关于
        linSet5 = $(R.id.lin_set5);//意见反馈
        btnQuit = $(R.id.btn_quit);//退出登录


        try {
            // getTotalCacheSize returns a display string and may throw; on failure the text view
            // keeps whatever the layout set.
            String num = dataCleanManager.getTotalCacheSize(getApplicationContext());
            txtCache.setText(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        // All six views share this activity as their listener; widgetClick tells them apart by
        // view id.
        linSet1.setOnClickListener(SetActivity.this);
        linSet2.setOnClickListener(SetActivity.this);
        linSet3.setOnClickListener(SetActivity.this);
        linSet4.setOnClickListener(SetActivity.this);
        linSet5.setOnClickListener(SetActivity.this);
        btnQuit.setOnClickListener(SetActivity.this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {

        // The token parameter comes from the field copied in initParms, so it is the pre-logout
        // value even though widgetClick has already emptied the application's token.
        OkHttpUtils
                .post()
                .url("https://app.sample-shop.example/user/logout.do")
                .addParams("token", token)
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                        // 本地登录信息已清除，请求失败也回到首页
                        it = new Intent(getApplicationContext(), ShouYeActivity.class);
                        startActivity(it);
                        finish();
                    }

                    @Override
                    public void onResponse(Baojia response, int id) {
                        // A new ShouYeActivity is started once the server answers, as on a
                        // network error.
                        it = new Intent(getApplicationContext(), ShouYeActivity.class);
                        startActivity(it);
                        finish();
                    }
                });
    }

    /**
     * 活动销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        System.gc();//垃圾回收
    }


    /**
     * acountStr is used only in the log lines; the unbind call itself takes no account argument.
     */
    public void exitali(final String acountStr) {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "@用户解绑账户 ：" + acountStr + " 成功");
                // The stored account name is removed from the separate "fzgj" preferences file
                // only when the unbind succeeds; on failure the entry stays.
                SharedPreferences accountStore = getSharedPreferences("fzgj", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = accountStore.edit();
                // 从preference中移除登录账号
                edit.remove("accountName");
                edit.apply();
                // Only identity 1 logs out of chat, and that logout does not hold back logout(),
                // which runs straight after it without waiting for the chat callbacks.
                if (identityid==1){
                    ChatClient.getInstance().logout(false, new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.e("退出聊天", "退出聊天" + phone);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }

                logout();
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e(TAG, "@用户解绑账户 ：" + acountStr + " 失败，原因 ：" + s1);
                // Failure still ends in logout(), so the user leaves this screen even when the
                // push account stays bound.
                logout();
            }
        });

    }
}
