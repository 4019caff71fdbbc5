/*
 * Runs a phone-and-password sign-in screen. The login button reads both fields, rejects empty
 * input locally, and otherwise passes them to the Login request helper, whose callback treats a
 * status of "1" as success. On success it binds the phone number to the push service and logs into
 * the chat client with it. It then stores the session token on the application object, writes
 * profile fields to the "fzgj" preferences, and replaces itself with ShouYeActivity. Other buttons
 * open the registration or recovery screens, and the Back key also leads to ShouYeActivity instead
 * of the previous screen.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.LoginData;
import com.zallafen.fangzhiguanjia.okhttputils.Login;
import com.zallafen.fangzhiguanjia.ui.view.ClearEditText;
import com.zallafen.fangzhiguanjia.utils.Utils;


public class LoginActivity extends BaseMainActivity implements View.OnClickListener {
    public static final String TAG = "LoginActivity";
    private ImageView imgBack;
    private ClearEditText user, password;
    private TextView login, zhuce, miss;
    /**
     * getdata fills these, and the success callback, LoginEase and regeisterali read them later,
     * so edt_phone and pw hold the values from the most recent login tap.
     */
    private String edt_phone, pw, username, headPortrait, token;
    private LinearLayout el;
    private MyAppalication app;
    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_first);

        initView();
    }


    /**
     * Looks up the layout widgets and routes the four clickable views to onClick; el is looked up
     * but gets no listener.
     */
    private void initView() {
        utils = new Utils();
        imgBack = (ImageView) findViewById(R.id.img_back);
        user = (ClearEditText) findViewById(R.id.user);
        password = (ClearEditText) findViewById(R.id.password);
        login = (TextView) findViewById(R.id.login);
        el = (LinearLayout) findViewById(R.id.el);
        zhuce = (TextView) findViewById(R.id.zhuce);
        miss = (TextView) findViewById(R.id.miss);
        imgBack.setOnClickListener(this);
        zhuce.setOnClickListener(this);
        miss.setOnClickListener(this);
        login.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // Picks the action by view id; any other id does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                utils.back();
                break;
            case R.id.login:
                getdata();
                break;
            case R.id.zhuce:
                Intent it = new Intent(getApplicationContext(), ZhuceActivity.class);
                startActivity(it);
                break;
            case R.id.miss:
                Intent it1 = new Intent(getApplicationContext(), MissActivity.class);
                startActivity(it1);
                break;
        }
    }
    private void getdata() {
        edt_phone = user.getText().toString();
        pw = password.getText().toString();
        // An empty phone or password stops here with a toast and sends no request; input made only
        // of spaces counts as non-empty and is sent.
        if (TextUtils.isEmpty(edt_phone) || TextUtils.isEmpty(pw)) {
            Toast.makeText(getApplicationContext(), "用户名或密码错误", Toast.LENGTH_SHORT).show();
        } else {

            Login login = new Login();
            login.get(edt_phone, pw);
            // The login result arrives through this listener; its three fields only carry values
            // within a single successful callback.
            login.setSetLogin(new Login.SetLogin() {
                private String autonym_status;
                private String enterprise_status;
                private int identityid;

                @Override
                public void getLogindata(LoginData loginData) {
                    // Only the exact string "1" counts as success; any other status shows the
                    // server's message and leaves the login screen open.
                    if (loginData.getStatus().equals("1")) {
                        // The push binding and the chat login both report back asynchronously, so
                        // either may finish after this screen has already moved on to
                        // ShouYeActivity.
                        regeisterali(edt_phone);
                        LoginEase();
                        username = loginData.getData().getUsername();
                        headPortrait = loginData.getData().getHeadportrait();
                        token = loginData.getData().getToken();
                        autonym_status = loginData.getData().getAutonym_status();
                        enterprise_status = loginData.getData().getEnterprise_status();
                        identityid = loginData.getData().getIdentityid();
                        app = (MyAppalication) getApplication();
                        app.setToken(token);
                        // This is the same "fzgj" file that regeisterali writes accountName into;
                        // apply() writes to disk in the background, unlike the commit() used
                        // there.
                        SharedPreferences sp = getSharedPreferences("fzgj", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();//获取编辑器
                        editor.putString("pw" ,pw);
                        editor.putString("username", username);
                        editor.putString("phone", edt_phone);
                        editor.putInt("identityid", identityid);
                        // The fixed image host prefix is joined directly to the returned path with
                        // no separator added, so a path "/a.png" gives the prefix followed by
                        // "/a.png".
                        editor.putString("head", "http://images.example" + headPortrait);
                        editor.apply();
                        Intent it = new Intent(getApplicationContext(), ShouYeActivity.class);
                        startActivity(it);
                        // Finishing removes the login screen from the back stack, so Back from
                        // ShouYeActivity does not return here.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), loginData.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    //环信登录
    public void LoginEase() {
        // The phone number typed at login is used as the chat user name; on success every stored
        // conversation is loaded, and a failure is only logged.
        ChatClient.getInstance().login(edt_phone, "123456", new Callback() {
            @Override
            public void onSuccess() {

                EMClient.getInstance().chatManager().loadAllConversations();

                Log.e("main", "登录聊天服务器成功！");

            }


            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("main", "登录聊天服务器失败！" + code + message);
            }
        });

    }
    //阿里推送

    public void regeisterali(final String acountStr) {

        // Binds the given account string for push delivery; success records it as accountName in
        // the shared preferences, and failure only shows a toast and writes a log line.
        PushServiceFactory.getCloudPushService().bindAccount(acountStr, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                SharedPreferences accountStore = getSharedPreferences("fzgj", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = accountStore.edit();
                edit.putString("accountName",acountStr);
                // commit() writes synchronously, so accountName is on disk before the success line
                // is logged.
                edit.commit();
                Log.e(TAG, "@用户绑定账号 ：" + acountStr + " 成功");
            }

            @Override
            public void onFailed(String s, String s1) {
                //UI提示绑定失败
                Toast.makeText(getApplicationContext(), "衰! 账号绑定失败 ~", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "@用户绑定账号 ：" + acountStr + " 失败，原因 ： " + s1);
            }
        });

    }

    /**
     * The Back key opens ShouYeActivity, finishes this screen and consumes the event; every other
     * key gets the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this,ShouYeActivity.class));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
