/*
 * Fetches a page of product listings filtered by name, two categories, store id and promotion
 * flag, sorted by an order code, and passes the parsed HQXP reply to the GetData listener. A
 * failed request still reaches the listener, with null, so callers must handle a null result.
 * setGetData must be called before getlistviewdata.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

public class XPOKAll {
    private GetData getData;
    /**
     * Rebuilt on each getlistviewdata call; it holds the builder of the last request.
     */
    private PostFormBuilder builder;
    public interface GetData{
        void data(HQXP hqxp);
    }
    public void setGetData(GetData gd){
        this.getData=gd;
    }
    public void getlistviewdata( int page,String pname,int orderby,String cate1,String cate2,String shopid,int istuijian){
        builder = OkHttpUtils.post().url("https://app.demo-shop.example/products/findProductsList.do")
                .addParams("productsname", pname)
                .addParams("pageSize", "10")
                .addParams("orderBy", "" + orderby)
                .addParams("category1", cate1)
                .addParams("category2", cate2)
                .addParams("textilesstore_id", "" + shopid)
                .addParams("pageNum", "" + page)
                .addParams("promotion", "" + istuijian);
        builder.build()
                .execute(new GenericsCallback<HQXP>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError_shopFragment", "" + e.getMessage());
                        // The listener is called on both paths, so it must accept null as the
                        // signal that the request failed.
                        getData.data(null);

                    }

                    @Override
                    public void onResponse(HQXP response, int id) {
                        getData.data(response);
                    }
                });
    }

}
