/*
 * Confirms receipt of an order by posting the token and order id to the receive-goods endpoint,
 * then hands the parsed Baojia reply to the registered GetReceiverData listener. Call
 * setGetReceiverData before Sure, since onResponse calls the listener with no null check. Errors
 * are only logged, so the listener hears nothing on failure.
 */
package com.zallafen.fangzhiguanjia.okhttputils.myorder;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ReceiverGood {
    /**
     * Package-private, unlike the private listener fields in Data and DeleteOrder, so same-package
     * code can also assign it directly.
     */
    GetReceiverData getReceiverData;

    public void setGetReceiverData(GetReceiverData getReceiverData) {
        this.getReceiverData = getReceiverData;
    }

    public void Sure(String token, String orderid) {
        OkHttpUtils.post()
                .url("https://api.shop.example/order/receiveGoods.do")
                .addParams("token", token)
                .addParams("orderid", orderid)
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }
                    @Override
                    public void onResponse(Baojia getData, int id) {
                        getReceiverData.onClick(getData);
                    }
                });
    }

    public interface GetReceiverData {
        void onClick(Baojia GetPermissionBean);
    }
}
