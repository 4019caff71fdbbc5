/*
 * Saves a receiving address by posting the token, province, city, area, street address, receiver,
 * phone and default flag, then forwards the parsed AddAddr reply through the getpca listener. The
 * listener must be set with setGetp before getdata, because onResponse calls it directly. Failures
 * only produce a log entry.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.AddAddr;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Save_addr {
    private getpca getp;

    public void setGetp(Save_addr.getpca getp) {
        this.getp = getp;
    }

    public interface getpca{
        void get(AddAddr addAddr);
    }
    public void getdata(String token,String prov,String city,String area,String addr,String receiver,String phone,String defa){
        OkHttpUtils
                .post()
                .url("https://app.demo-shop.example/addr/saveReceiveaddr.do")
                .addParams("token",token)
                .addParams("province",prov)
                .addParams("city",city)
                .addParams("area",area)
                .addParams("addr",addr)
                .addParams("receiver",receiver)
                .addParams("phone",phone)
                .addParams("defaultaddr",defa)
                .build()
                .execute(new GenericsCallback<AddAddr>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(AddAddr response, int id) {
                        getp.get(response);
                    }

                });
    }
}
