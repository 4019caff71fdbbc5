/*
 * Submits a personal identity check for the user behind token: name, ID number, address and two
 * ID-card image values. The parsed PublishUpimg response goes to the SEtOnConfim listener without
 * any check of its contents. A network or parse error is only logged, and then the listener is not
 * called, so set the listener before calling getdata.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Confim {

    private SEtOnConfim setOnConfim;

    public void setSetOnConfim(SEtOnConfim setOnConfim) {
        this.setOnConfim = setOnConfim;
    }

    //接口回调
    public interface SEtOnConfim{
        void confim(PublishUpimg publishUpimg);
    }

    /**
     * The argument order differs from the order of the form fields: idcard is the third argument
     * but is added after addr, so callers pass name, ID number, address, then the two images.
     */
    public void getdata(String token, String username,String idcard,
                              String addr,String id_card_img1,String id_card_img2) {
        //上传数据
        OkHttpUtils
                .post()
                .url("https://api.shop.example/user/perIdentity.do")
                .addParams("token", token)
                .addParams("username", username)
                .addParams("addr", addr)
                .addParams("idcard", idcard)
                .addParams("id_card_img1", id_card_img1)
                .addParams("id_card_img2", id_card_img2)
                .build()
                .execute(new GenericsCallback<PublishUpimg>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(PublishUpimg response, int id) {
                        //数据返回处理
                        setOnConfim.confim(response);
                    }
                });
    }

}
