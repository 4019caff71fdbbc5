/*
 * Requests order records for a token and a numeric type by form POST and delivers the parsed SCDD
 * reply to the GetDate listener. The listener has to be registered with setGetDate before getdata,
 * since the success path calls it without a check. An error only writes a log line under the
 * SCDDOK tag.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.SCDD;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SCDDOK {
    GetDate getDate;
    public interface GetDate{
        void get(SCDD scdd);
    }

    public void setGetDate(GetDate getDate) {
        this.getDate = getDate;
    }

    public void getdata(String token,int type){
        OkHttpUtils
                .post()
                .url("https://app.demo-shop.example/order/sellOrder.do")
                .addParams("token",token)
                .addParams("type",""+type)
                .build()
                .execute(new GenericsCallback<SCDD>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("SCDDOK",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(SCDD response, int id) {
                        getDate.get(response);
                    }
                });
    }
}
