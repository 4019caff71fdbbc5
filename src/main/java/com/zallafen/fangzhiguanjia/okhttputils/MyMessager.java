/*
 * Looks up a user's profile by user id and hands the parsed MyMessage to the SetMessage listener
 * set through setSetMessage, leaving any status check to the listener. Errors are logged and
 * produce no callback.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.MyMessage;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MyMessager {

    private MyMessager.SetMessage setMessage;

    public void setSetMessage(MyMessager.SetMessage setMessage) {
        this.setMessage = setMessage;
    }

    //接口回调
    public interface SetMessage{
        void getmessage(MyMessage myMessage);
    }

    /**
     * myid goes out as textilesbutlerusersid, and no token is sent with this request.
     */
    public void getuser(String myid){
        OkHttpUtils
                .post()
                .url("https://api.shop.example/user/findByUserid.do")
                .addParams("textilesbutlerusersid",myid)
                .build()
                .execute(new GenericsCallback<MyMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(MyMessage response, int id) {
                        // Called for every parsed response, whether the call succeeded or not.
                        setMessage.getmessage(response);
                    }
                });
    }
}
