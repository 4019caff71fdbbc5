/*
 * Posts a product-name search for one page of results and parses the reply as Qqq. A listener
 * typed for QgBean results can be stored through setGdata, while the reply handled here is a Qqq.
 * Errors are only written to the log.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.QgBean;
import com.zallafen.fangzhiguanjia.bean.Qqq;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Qsearch {
    GetData gdata;
    public interface GetData{
        void data(QgBean qb);
    }
    public void setGdata(GetData gdata){
        this.gdata=gdata;
    }
    public void GetData_search(int page,String pname){
        OkHttpUtils
                .post()
                .url("https://app.demo-shop.example/demand/findDemandList.do")
                .addParams("productsname",""+pname)
                .addParams("pageNum",""+page)
                .addParams("pageSize","" + 10)
                .build()
                .execute(new GenericsCallback<Qqq>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(Qqq response, int id) {
                        // Each link of the chain is checked, so a null reply, null map, null
                        // picture list or empty list skips the lookup instead of throwing; only
                        // the first picture's URL is read.
                        if (response != null && response.getMap() != null && response.getMap().getPictures() != null
                                && !response.getMap().getPictures().isEmpty()) {
                            response.getMap().getPictures().get(0).getPictureUrl();
                        }
                    }
                });
    }
}
