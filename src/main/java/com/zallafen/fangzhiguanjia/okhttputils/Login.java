/*
 * Logs in with a phone number and password and passes the parsed LoginData to the SetLogin
 * listener, whatever its status. The listener has to be set before get is called. On a network or
 * parse error only a log line is written, and the caller gets no callback.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.LoginData;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Login {
    private SetLogin setLogin = null;

    public void setSetLogin(SetLogin setLogin) {
        this.setLogin = setLogin;
    }

    //接口回调
    public interface SetLogin{
        void getLogindata(LoginData data);
    }


    /**
     * usersname is sent as the phone field and pw as loginpassword.
     */
    public void get(String usersname,String pw){
        OkHttpUtils
                .post()
                .url("https://api.shop.example/user/login.do")
                .addParams("phone",usersname)
                .addParams("loginpassword",pw)
                .build()
                .execute(new GenericsCallback<LoginData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("LoginonError",e.getMessage()+usersname);
                    }

                    @Override
                    public void onResponse(LoginData login_data, int id) {
                        setLogin.getLogindata(login_data);
                    }
                });
    }
}
