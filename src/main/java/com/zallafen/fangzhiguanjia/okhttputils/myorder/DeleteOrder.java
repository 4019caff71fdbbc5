/*
 * Posts a token and an order id to a URL the caller supplies, then forwards the parsed
 * readMessageOK.Readmeg reply to the registered GetDelete listener. Call setGetdelete before
 * delete, because onResponse calls the listener directly. On failure only a log line is written
 * and the listener is not called, so callers get no signal of errors.
 */
package com.zallafen.fangzhiguanjia.okhttputils.myorder;

import android.util.Log;

import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.readMessageOK;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class DeleteOrder {
    private GetDelete getdelete;

    public void setGetdelete(GetDelete getdelete) {
        this.getdelete = getdelete;
    }

    public void delete(String url, String token, String productsordersid) {
        OkHttpUtils.post()
                .url(url)
                .addParams("token", token)
                .addParams("orderid", productsordersid)
                .build()
                .execute(new GenericsCallback<readMessageOK.Readmeg>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }
                    @Override
                    public void onResponse(readMessageOK.Readmeg getData, int id) {
                        getdelete.onclick(getData);
                    }
                });
    }

    public interface GetDelete {
        void onclick(readMessageOK.Readmeg GetPermissionBean);
    }
}
