/*
 * Submits an enterprise certification form for the user behind token and returns the parsed
 * PublishUpimg response through the GetFrim listener set with setGetFrim. Ten string values are
 * sent as form fields, and errors are only logged.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 企业认证接口
 */
public class FrimIdentity {
    private FrimIdentity.GetFrim getFrim;

    public void setGetFrim(FrimIdentity.GetFrim getFrim) {
        this.getFrim = getFrim;
    }

    //接口
    public interface GetFrim{
        void getbackdata(PublishUpimg publishUpimg);
    }

    /**
     * Some arguments go out under different field names: cname is sent as companyname and bphoto
     * as businesslicencephoto, while the rest keep their own names. Every value is passed as
     * given, and none is checked here.
     */
    public void getdata(String token,String city, String addr, String cname,
                              String bphoto, String phone, String id_card_img,String business_card,String gathering_name,
                              String gathering_account) {
        //上传数据
        OkHttpUtils
                .post()
                .url("https://api.shop.example/user/enterprise.do")
                .addParams("token",token)
                .addParams("city", city)
                .addParams("addr", addr)
                .addParams("companyname", cname)
                .addParams("businesslicencephoto", bphoto)
                .addParams("phone", phone)
                .addParams("id_card_img", id_card_img)
                .addParams("business_card",business_card)
                .addParams("gathering_name",gathering_name)
                .addParams("gathering_account",gathering_account)

                .build()
                .execute(new GenericsCallback<PublishUpimg>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(PublishUpimg response, int id) {
                        // The response is forwarded without a status check, so the listener must
                        // read the result itself.
                        getFrim.getbackdata(response);
                    }
                });
    }


}
