/*
 * Loads one ten-row page of the user's quotations, filtered by dpcheckstatus and
 * demandpricestatus, and hands the parsed MyOfferData to the SetOnGetData listener. The caller
 * supplies a Dialog, which is dismissed when the request ends, whether it fails or returns.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.app.Dialog;
import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.MyOfferData;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

public class MyOffer {
    private String dpcheckstatus;
    private String demandpricestatus;
    private SetOnGetData setOnGetData;
    private int f;

    /**
     * Holds the form builder of the latest getMyOfferList call and is overwritten by each call.
     */
    private PostFormBuilder postFormBuilder;

    public void setF(int f) {
        this.f = f;
    }

    public void setDpcheckstatus(String dpcheckstatus) {
        this.dpcheckstatus = dpcheckstatus;
    }

    public void setDemandpricestatus(String demandpricestatus) {
        this.demandpricestatus = demandpricestatus;
    }

    public interface SetOnGetData{
        void getdata(MyOfferData myOfferData);
    }

    public void setSetOnGetData(SetOnGetData setOnGetData) {
        this.setOnGetData = setOnGetData;
    }

    /**
     * 我的报价界面网络请求
     */

    public void getMyOfferList(String token,int page,String dpcheckstatus,String demandpricestatus,final Dialog mDialog){
        // page is sent as pageNum with pageSize 10, so page 1 asks for the first ten rows and page
        // 2 for the next ten.
        postFormBuilder = OkHttpUtils
                .post()
                .url("https://api.shop.example/demandPrice/myDemandPriceList.do")
                .addParams("token", token)
                .addParams("pageSize","10")
                .addParams("pageNum", page+"")
                .addParams("dpcheckstatus",dpcheckstatus)
                .addParams("demandpricestatus", demandpricestatus);
                postFormBuilder.build()
                .execute(new GenericsCallback<MyOfferData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Together with the dismiss in onResponse, this closes the dialog on both
                        // outcomes; the error itself is only logged.
                        mDialog.dismiss();
                        Log.e("MyOffer", "MyOffer" + e.getMessage());
                    }

                    @Override
                    public void onResponse(MyOfferData response, int id) {
                        mDialog.dismiss();
                        // The response is forwarded after the dialog is dismissed, without a
                        // status check.
                        setOnGetData.getdata(response);

                    }
                });

    }


}
