/*
 * Registers an account by posting the phone, loginpassword, code and identityid fields, then
 * passes the parsed Baojia reply to the SetLogin listener. setSetLogin has to be called before
 * get, because the success callback invokes the listener directly. Failures are only logged.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class RegistAndLogin {


    public interface SetLogin{
        void getdata(Baojia bean);

    }
    /**
     * Null until setSetLogin runs; onResponse calls it without a check.
     */
    private SetLogin setLogin;
    public void setSetLogin(SetLogin setLogin) {
        this.setLogin = setLogin;
    }
    public void get(int identityid, String loginpassword, String phone, String code) {
        OkHttpUtils.post()
                .url("https://app.demo-shop.example/user/register.do")
                .addParams("phone",phone)
                .addParams("loginpassword",loginpassword)
                .addParams("code",code)
                .addParams("identityid",""+identityid)
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError",""+e.getMessage());

                    }

                    @Override
                    public void onResponse(Baojia response, int id) {
                        setLogin.getdata(response);
                    }
                });
    }
}
