/*
 * Deletes a receiving address by posting its id, then gives the parsed Baojia reply to the
 * SetDelReceiveaddr listener. The listener has to be registered before get, because onResponse
 * calls it unchecked. On error only a log line is written and the listener is not called.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class delReceiveaddr {

    public void setSetDelReceiveaddr(SetDelReceiveaddr setDelReceiveaddr) {
        this.setDelReceiveaddr = setDelReceiveaddr;
    }

    public interface SetDelReceiveaddr{
        void gettype(Baojia baojia);
    }
    private SetDelReceiveaddr setDelReceiveaddr=null;
    public void get(String id) {
        OkHttpUtils.post()
                .url("https://app.demo-shop.example/addr/delReceiveaddr.do")
                .addParams("receiveaddrid", id)
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                    // Inside this callback the int parameter id hides the outer String id, so the
                    // address id cannot be reached here by that name.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(Baojia response, int id) {
                        setDelReceiveaddr.gettype(response);
                    }
                });
    }
}
