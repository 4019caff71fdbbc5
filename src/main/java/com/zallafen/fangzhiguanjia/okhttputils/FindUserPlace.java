/*
 * Looks up the saved addresses for the user identified by token and passes the parsed MyAddr
 * response to the listener set with setSetUserPlace, whatever its status. Errors are only logged,
 * so the listener is called only when a response is parsed.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.MyAddr;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class FindUserPlace {

    /**
     * Stays null until set, and must be set before get because the response handler calls it
     * directly.
     */
    private FindUserPlace.SetUserPlace setUserPlace = null;

    public void setSetUserPlace(FindUserPlace.SetUserPlace setUserPlace) {
        this.setUserPlace = setUserPlace;
    }

    //接口回调
    public interface SetUserPlace{
        void getUserPlacedata(MyAddr myAddr);
    }

    /**
     * The token is the only form field sent.
     */
    public void get(String token){
        OkHttpUtils
                .post()
                .url("https://api.shop.example/addr/findUserid.do")
                .addParams("token",token)
                .build()
                .execute(new GenericsCallback<MyAddr>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(MyAddr response, int id) {
                        //数据处理
                        setUserPlace.getUserPlacedata(response);
                    }
                });
    }

}
