/*
 * Marks one notice read. Getdata_Bj posts its message_id, the reply is parsed into Readmeg, and
 * onResponse passes it to GetMessage. setGetMessage must be called first; on failure only a log
 * line is written and the callback never fires.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Marks a notice read (/myMsg/readMsg.do) and hands the answer to the callback set with
 * setGetMessage. Readmeg is also the plain status answer of delOrderByID.do and delDemand.do.
 */
public class readMessageOK {
    private GetMessage getMessage;

    public void setGetMessage(GetMessage getMessage) {
        this.getMessage = getMessage;
    }

    //接口回调
    public interface GetMessage {
        void data(Readmeg r);
    }

    public void Getdata_Bj(String message_id) {
        OkHttpUtils
                .post()
                .url("https://api.shop.example/myMsg/readMsg.do")
                .addParams("message_id", message_id)
                .build()
                .execute(new GenericsCallback<Readmeg>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Readmeg response, int id) {
                        // The status string is not checked here; the caller decides what counts as
                        // success.
                        getMessage.data(response);
                    }
                });
    }

    /**
     * Only status is mapped, and Gson ignores any other keys in the reply, so other endpoints'
     * plain status answers can be parsed with this class too.
     */
    public static class Readmeg {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
