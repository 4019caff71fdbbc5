/*
 * Sends a paged order-list request to the order endpoint and passes the parsed ProductOrders to
 * the registered GetData listener. Call setGetData before getdata_p, because the success callback
 * calls the listener with no null check. The dialog passed in is dismissed on both success and
 * failure, so callers show it before requesting.
 */
package com.zallafen.fangzhiguanjia.okhttputils.myorder;

import android.app.Dialog;
import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.ProductOrders;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Data {
    private GetData getData ;
    public void setGetData(GetData getData) {
        this.getData = getData;
    }

    public interface GetData {
        void get(ProductOrders getPermissionBeen);
    }

    public void getdata_p(String token, String type, String ordersstatus, String page, final Dialog mDialog) {
        // pageSize is always sent as 10, so only pageNum changes between calls for successive
        // pages.
        OkHttpUtils.post()
                .url("https://api.shop.example/order/myOrder.do")
                .addParams("token", token)
                .addParams("type", type)
                .addParams("ordersstatus", ordersstatus)
                .addParams("pageNum", page)
                .addParams("pageSize", "10")
                .build()
                .execute(new GenericsCallback<ProductOrders>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError","onError"+e.getMessage());
                        mDialog.dismiss();
                    }
                    @Override
                    public void onResponse(ProductOrders getData, int id) {
                            mDialog.dismiss();
                            // Data.this is needed because the callback parameter getData shadows
                            // the field of the same name.
                            Data.this.getData.get(getData);
                    }
                });
    }
}
