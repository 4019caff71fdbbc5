/*
 * Updates an existing receiving address by id, posting the token, street address, receiver, phone,
 * default flag, province, city and area, then forwards the parsed UpdataAddr reply to the
 * SetUpdata_Moren listener. The listener must be set before get, because onResponse calls it
 * without a check. Errors are only logged.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.UpdataAddr;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class updata_moren {
    public void setSetUpdata_moren(SetUpdata_Moren setUpdata_moren) {
        this.setUpdata_moren = setUpdata_moren;
    }
    public interface SetUpdata_Moren{
        void getupdata_data(UpdataAddr bean);
    }
    private SetUpdata_Moren setUpdata_moren=null;
    /**
     * Arguments map to form fields by position: sh is sent as receiver and sf as defaultaddr, so
     * callers must keep the declared order, because swapping two Strings still compiles.
     */
    public void get(String id,String token,String addr,String sh,String phone,String sf,String province,String city,String area) {
        OkHttpUtils.post()
                .url("https://app.demo-shop.example/addr/updateReceiveaddr.do")
                .addParams("receiveaddrid", id)
                .addParams("token", token)
                .addParams("addr", addr)
                .addParams("receiver", sh)
                .addParams("phone", phone)
                .addParams("defaultaddr", sf)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("area", area)
                .build()
                .execute(new GenericsCallback<UpdataAddr>(new JsonGenericsSerializator()) {
                    // The callback's own id parameter hides the address id argument inside this
                    // method.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", ""+e.getMessage());
                    }

                    @Override
                    public void onResponse(UpdataAddr response, int id) {
                        setUpdata_moren.getupdata_data(response);
                    }
                });
    }
}
