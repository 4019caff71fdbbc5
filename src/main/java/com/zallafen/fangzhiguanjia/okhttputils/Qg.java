/*
 * Sends a paged list query as a form POST and hands the parsed QgBean reply to a listener set
 * beforehand. setPageSize and setGdata should run before GetData_all, since the request reads
 * pageSize when it is built and the success callback calls gdata directly. Errors are only logged,
 * so the listener hears nothing when a request fails.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.QgBean;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Qg {
    GetData gdata;
    /**
     * Sent as the pageSize form field; stays 10 unless setPageSize changes it before a request is
     * built.
     */
    int pageSize = 10;
    public interface GetData {
        void data(QgBean qgl);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setGdata(GetData gdata) {
        this.gdata = gdata;
    }

    //pname:产品名
    //page:页数
    //cate:类型
    public void GetData_all(String pname, int page, String cate, String user) {
        OkHttpUtils
                .post()
                .url("https://app.demo-shop.example/demand/findDemandList.do")
                .addParams("productsname", "" + pname)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "" + pageSize)
                .addParams("category1", cate)
                .addParams("productstype", user)
                .build()
                .execute(new GenericsCallback<QgBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(QgBean response, int id) {
                        gdata.data(response);
                    }

                });
    }
}
