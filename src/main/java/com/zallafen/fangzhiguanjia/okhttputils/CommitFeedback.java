/*
 * Posts a feedback message made of token, username, phone and opinion, and passes the parsed
 * Baojia response to the listener set with setSetsaveFeedback. The response's status is not
 * checked here, so the caller decides what counts as success. A failed request is only logged, and
 * then the listener is not called.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CommitFeedback {
    /**
     * Stays null until set; get's response handler calls it for every parsed response.
     */
    private CommitFeedback.SetsaveFeedback setsaveFeedback = null;

    public void setSetsaveFeedback(CommitFeedback.SetsaveFeedback setsaveFeedback) {
        this.setsaveFeedback = setsaveFeedback;
    }

    //接口回调
    public interface SetsaveFeedback{
        void getdata(Baojia baojia);
    }

    public void get(String token,String username,String phone,String opinion){
        OkHttpUtils
                .post()
                .url("https://api.shop.example/other/saveFeedback.do")
                .addParams("token",token)
                .addParams("username",username)
                .addParams("phone",phone)
                .addParams("opinion",opinion)
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Baojia response, int id) {
                        // The whole response is forwarded, status included.
                        setsaveFeedback.getdata(response);
                    }
                });

    }

}
