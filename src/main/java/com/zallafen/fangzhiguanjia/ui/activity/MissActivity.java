/*
 * Resets a password in two steps. First the user enters a mobile number and asks for a code; the
 * number is checked locally and sent to findPWDCode.do, and the code button is locked for 60
 * seconds. Then the number, new password and code are posted to updatePassword.do. A status of "1"
 * with a non-empty password opens LoginActivity and closes this screen; every other outcome only
 * shows the server's message. Intent flags equal to 1 change the toolbar title to 修改密码.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.findPWDCode;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.utils.MatchPhone;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MissActivity extends Base {
    private CustomToolBar tool;
    private EditText edtPhone,edtYzm;
    private TextView txtYzm;
    private EditText mm;
    private String phone,password;


    private Button Qr;
    /**
     * flags stores the launch intent's flags, which initView compares with 1 to pick the title.
     */
    private int flag,flags;
    /**
     * Counts 60 seconds in one-second ticks, showing the whole seconds left on the code button,
     * then re-enables it. For example, 42,000 ms left reads 42秒后可重发.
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

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.txt_yzm:
                 // The number must pass MatchPhone.isMobile before anything is sent. A failing
                 // number only shows the zqsjh toast, and the button stays enabled.
                 phone= edtPhone.getText().toString();
                MatchPhone matchPhone = new MatchPhone();
                boolean judge= matchPhone.isMobile(phone);
                if(judge){
                    // no re-send until the countdown finishes
                    txtYzm.setEnabled(false);
                    // The countdown starts before the request, so it runs whether or not the code
                    // request succeeds.
                    timer.start();
                    getdata(phone);
                }else{
                    Toast.makeText(getApplicationContext(),R.string.zqsjh,Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.qr:
                // Reads all three fields when the confirm button is tapped, so the values are
                // whatever the user typed last.
                getdata2();
                break;
            default:
                break;
        }
    }

    @Override
    public void initParms(Intent parms) {
        // Keeps the launch intent's flags so initView can choose the title.
        flags=parms.getFlags();
    }

    @Override
    public int bindLayout() {

        return R.layout.activity_miss;
    }

    @Override
    public void initView(View view) {

        tool=$(R.id.tool);
        edtPhone= $(R.id.edt_phone);
        edtYzm=$(R.id.edt_yzm);
        txtYzm=$(R.id.txt_yzm);
        mm=$(R.id.mm);

        Qr=$(R.id.qr);
        if(flags==1){
            tool.settitle("修改密码");
        }
    }

    @Override
    public void setListener() {
        Qr.setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });

        txtYzm.setOnClickListener(this);

    }



    /**
     * Posts the number as mobile and toasts the message in the reply. Errors are only logged.
     */
    private void getdata(String phone) {
        OkHttpUtils.
                post().
                url("https://app.marketplace.example/findPWDCode.do").
                addParams("mobile",phone).
                build().execute(new GenericsCallback<findPWDCode>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError",""+ e.getMessage());

            }

            @Override
            public void onResponse(findPWDCode response, int id) {
                Toast.makeText(getApplicationContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Reads the number, new password and code and posts them as phone, loginpassword and code. The
     * empty-password check runs only on the reply, so the request is sent in every case.
     */
    private  void getdata2(){
        phone= edtPhone.getText().toString();
        password=mm.getText().toString();
        String yzm=edtYzm.getText().toString();
        OkHttpUtils.
                post().
                url("https://app.marketplace.example/user/updatePassword.do").
                addParams("phone",phone).
                addParams("loginpassword",password).
                addParams("code",yzm).
                build().execute(new GenericsCallback<findPWDCode>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError",""+e.getMessage());

            }

            @Override
            public void onResponse(findPWDCode response, int id) {
                if (!TextUtils.isEmpty(password)){
                    // Only status "1" counts as success. The server's message is shown in every
                    // branch.
                    if(response.getStatus().equals("1")){
                        Toast.makeText(getApplicationContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                        Intent it = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(it);
                        // Finishing removes this screen, so going back from the login screen does
                        // not return here.
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    /**
     * Asks the VM for a garbage collection whenever the screen stops. The runtime may ignore the
     * request.
     */
    @Override
    protected void onStop() {
        super.onStop();
        System.gc();
    }
}
