/*
 * Registers a new account and, on success, logs straight in and moves on to entering an invitation
 * code. The user picks identity 1 or 2 by tapping one of two images, requests an SMS code for a
 * validated phone number with a 60-second resend lock, then submits phone, password and code.
 * RegistAndLogin performs the registration. Its success callback starts a Login with the same
 * phone and password. That login's success callback signs in to the chat service, binds the phone
 * as the push account, stores the token in the application object, saves credentials and identity
 * to the "fzgj" preferences, and opens YqmActivity. A failed registration shows the server's
 * message and sends the user to LoginActivity.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.LoginData;
import com.zallafen.fangzhiguanjia.bean.findPWDCode;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.Login;
import com.zallafen.fangzhiguanjia.okhttputils.RegistAndLogin;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.utils.MatchPhone;
import com.zallafen.fangzhiguanjia.utils.MyPicture;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ZhuceActivity extends Base {

    public static final String TAG = "ZhuceActivity";
    private CustomToolBar tool;
    private ImageView imgUnbuy;
    private ImageView imgUnboss;
    private Button loginZc;
    private EditText mm;
    MyPicture myPicture;
    private Bitmap bitmap;
    private String headportrait;
    private String username;
    private EditText edtPhone;
    private EditText edtYzm;
    private TextView txtYzm;
    private String yzm;
    /**
     * Either 1 or 2, set by the identity images. It defaults to 1, so registration works without a
     * tap. It is sent with the registration and saved to preferences.
     */
    int identityid = 1;
    private String phon = "";
    private String loginpassword = "";
    private String subidentityid;
    private int flag = 0;
    private String addr;
    private TextView xieyi;
    private String acountStr;


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Choosing an identity swaps both images, so only the chosen one shows its checked
            // drawable.
            case R.id.img_buy:
                imgUnbuy.setBackgroundResource(R.drawable.buy_dui);
                imgUnboss.setBackgroundResource(R.drawable.boss_normal);
                identityid = 1;
                break;
            case R.id.img_unboss:
                identityid = 2;
                imgUnbuy.setBackgroundResource(R.drawable.buy_normal);
                imgUnboss.setBackgroundResource(R.drawable.boss_dui);
                break;
            case R.id.txt_yzm:
                //点击获取验证码
                getyzm();
                break;
            case R.id.qr:

                getdata2();

                break;

            case R.id.xieyi:

                Intent it = new Intent(getApplicationContext(), WebActivity.class);
                it.addFlags(1);
                startActivity(it);
                // This screen finishes after opening the agreement, so whatever was typed into the
                // form is gone on return.
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void initParms(Intent it) {
        myPicture = new MyPicture();
    }

    @Override
    public int bindLayout() {

        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {

        tool = $(R.id.tool);
        imgUnbuy = $(R.id.img_buy);
        imgUnboss = $(R.id.img_unboss);
        edtPhone = $(R.id.edt_phone);
        edtYzm = $(R.id.edt_yzm);

        txtYzm = $(R.id.txt_yzm);
        mm = $(R.id.mm);
        loginZc = $(R.id.qr);
        xieyi = $(R.id.xieyi);

    }

    @Override
    public void setListener() {
        // Built from HTML so the agreement title is shown in its own colour and underlined after
        // the lead-in text.
        xieyi.setText(Html.fromHtml("<font color='#222222'>注册代表您同意</font><font color='#fe6b45'><U>《纺织管家用户协议》</U></font>"));
        xieyi.setOnClickListener(this);
        loginZc.setOnClickListener(this);
        imgUnboss.setOnClickListener(this);
        imgUnbuy.setOnClickListener(this);
        txtYzm.setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks the phone with MatchPhone first. An invalid number only shows a toast, and the button
     * stays enabled.
     */
    private void getyzm() {
        phon = edtPhone.getText().toString().trim();

        MatchPhone matchPhone = new MatchPhone();
        boolean judge = matchPhone.isMobile(phon);
        if (judge) {

            // re-enabled when the countdown finishes
            txtYzm.setEnabled(false);
            // The countdown starts before the request is sent, so the resend lock holds even when
            // the request fails.
            timer.start();
            getdata(phon);

        } else {
            Toast.makeText(getApplicationContext(), R.string.zqsjh, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Toasts the server's message for any parsed reply, success or not. A failed request shows
     * nothing.
     */
    private void getdata(String phone) {
        OkHttpUtils
                .post()
                .url("https://api.service.example/registerCode.do")
                .addParams("mobile", phone)
                .build()
                .execute(new GenericsCallback<findPWDCode>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(findPWDCode response, int id) {
                        Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                });

    }

    //注册
    public void getdata2() {

        // The fields are read again on submit, so if the phone was changed after requesting the
        // code, the new number is the one registered.
        phon = edtPhone.getText().toString().trim();
        loginpassword = mm.getText().toString().trim();
        yzm = edtYzm.getText().toString().trim();

        // All three fields must be non-empty after trimming. Identity needs no check because it
        // always holds a value.
        if (TextUtils.isEmpty(phon) || TextUtils.isEmpty(loginpassword) || TextUtils.isEmpty(yzm)) {
            Toast.makeText(getApplicationContext(), R.string.choose, Toast.LENGTH_SHORT).show();
        } else {

            RegistAndLogin rl = new RegistAndLogin();
            rl.get(identityid, loginpassword, phon, yzm);

            rl.setSetLogin(new RegistAndLogin.SetLogin() {
                @Override
                public void getdata(Baojia o) {
                    // Status "1" means the account was registered. The same phone and password are
                    // then used to log in, so the user never sees the login screen.
                    if (o.getStatus().equals("1")) {
                        Login login = new Login();
                        login.get(phon, loginpassword);

                        login.setSetLogin(new Login.SetLogin() {

                            private String token;
                            private MyAppalication app;

                            @Override
                            public void getLogindata(LoginData o) {
                                // A failed login gives no toast and leaves the user on this
                                // screen.
                                if (o.getStatus().equals("1")) {

                                    // Chat sign-in and push binding run through their own
                                    // callbacks. Their outcomes only reach the log and
                                    // preferences, and they do not hold up the next screen.
                                    signin_easy();

                                    //阿里云推送
                                    acountStr = phon;
                                    regeisterali(acountStr);

                                    Intent it = new Intent(getApplicationContext(), YqmActivity.class);
                                    it.putExtra("phon",phon);
                                    headportrait = o.getData().getHeadportrait();
                                    username = o.getData().getUsername();
                                    token = o.getData().getToken();
                                    startActivity(it);
                                    app = (MyAppalication) getApplication();
                                    app.setToken(token);
                                    flag = 1;
                                    // Saves the phone as both username and phone, along with the
                                    // password and identity. The head image address is built by
                                    // putting the storage host in front of the relative path from
                                    // the login data.
                                    SharedPreferences sharedPreferences = getSharedPreferences("fzgj", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("username", phon);
                                    editor.putString("phone", phon);
                                    editor.putString("pw", loginpassword);
                                    editor.putInt("identityid", identityid);
                                    editor.putString("head", "http://storage.service.example" + headportrait);
                                    editor.apply();
                                    Toast.makeText(getApplicationContext(), o.getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });


                    } else {
                        Toast.makeText(getApplicationContext(), o.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent it = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(it);
                        finish();
                    }
                }
            });
        }


    }

    /**
     * Counts 60 seconds in 1-second ticks and shows whole seconds left; for example, 42500 ms left
     * shows 42. onFinish re-enables the button that getyzm() disabled and restores its label.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            txtYzm.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            txtYzm.setEnabled(true);
            txtYzm.setText("获取验证码");
        }
    };

    /**
     * 登录环信
     */
    private void signin_easy() {

        //imp sdk -------- login to server
        ChatClient.getInstance().login(phon, "CHAT_PASSWORD_PLACEHOLDER", new Callback() { //回调

            // Chat login uses the phone as the user name and a fixed password. On success, all
            // stored conversations are loaded. A failure is only logged with its code and message.
            @Override
            public void onSuccess() {
                Log.d(TAG, "demo login success!");
                EMClient.getInstance().chatManager().loadAllConversations();
            }


            @Override
            public void onError(final int code, final String error) {
                Log.e(TAG, "login fail,code:" + code + ",error:" + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }

    /**
     * Binds the phone number as the push account. Only on success is it stored under accountName
     * in the "fzgj" preferences, and it is written synchronously with commit().
     */
    public void regeisterali(final String acountStr) {

        PushServiceFactory.getCloudPushService().bindAccount(acountStr, new CommonCallback() {
            @Override
            public void onSuccess(String response) {

                SharedPreferences accountStore = getSharedPreferences("fzgj", MODE_PRIVATE);
                SharedPreferences.Editor editor = accountStore.edit();
                editor.putString("accountName", acountStr);
                editor.commit();

                Log.e(TAG, "@用户绑定账号 ：" + acountStr + " 成功");

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "@用户绑定账号 ：" + acountStr + " 失败，原因 ： " + errorMessage);

            }
        });
    }

}
