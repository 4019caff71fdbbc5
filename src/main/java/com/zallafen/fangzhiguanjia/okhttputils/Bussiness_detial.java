/*
 * Fetches one product's details by productsid and hands the data part of a successful response to
 * the listener registered through setSetBussinessDetial. The response handler calls the listener
 * directly, so it must be set before get is called. Errors are only logged, and then the listener
 * is not called.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.PerDetial;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Bussiness_detial {

    /**
     * Stays null until set, and receives a PerDetial.DataBean only when the status is "1".
     */
    private Bussiness_detial.SetBussinessDetial setBussinessDetial = null;

    public void setSetBussinessDetial(Bussiness_detial.SetBussinessDetial setBussinessDetial) {
        this.setBussinessDetial = setBussinessDetial;
    }

    //接口回调
    public interface SetBussinessDetial{
        void getdata(PerDetial.DataBean data);
    }

    public void get(String productsid){
        OkHttpUtils
                .post()
                .url("https://api.shop.example/products/productDetails.do")
                .addParams("productsid",productsid)
                .build()
                .execute(new GenericsCallback<PerDetial>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(PerDetial response, int id) {
                        // Any status other than "1" drops the response without calling the
                        // listener.
                        if (response.getStatus().equals("1")){
                            PerDetial.DataBean data = response.getData();
                            setBussinessDetial.getdata(data);
                        }
                    }
                });

    }


}
