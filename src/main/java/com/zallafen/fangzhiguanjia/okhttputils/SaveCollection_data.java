/*
 * Posts a collection request to a URL the caller chooses, carrying the token and the
 * collectionproductsid, collectiontype and collectionstoreid fields, then passes the parsed
 * CollectionBean to the registered listener. Because the endpoint is a parameter, the caller
 * decides which address receives these four fields. setSetcollect has to come before get, and
 * errors are logged without reaching the listener.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.CollectionBean;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SaveCollection_data {

    public void setSetcollect(SetCollectionStatu setcollect) {
        this.setcollect = setcollect;
    }

    public interface SetCollectionStatu{
        void getdata(CollectionBean bean);
    }

    /**
     * Null until setSetcollect runs; onResponse calls it without checking.
     */
    private SetCollectionStatu setcollect=null;
    public void get(String url, String token, String collectionproductsid, String collectiontype,String collectionstoreid) {
        OkHttpUtils.post()
                .url(url)
                .addParams("token", token)
                .addParams("collectionproductsid", collectionproductsid)
                .addParams("collectiontype", collectiontype)
                .addParams("collectionstoreid", collectionstoreid)
                .build()
                .execute(new GenericsCallback<CollectionBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("saveCollectiononError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(CollectionBean response, int id) {
                        setcollect.getdata(response);
                    }
                });
    }

}
