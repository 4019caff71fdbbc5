/*
 * Loads one ten-row page of the user's posted demands, filtered by demandstatus, and passes the
 * parsed MypData to the SetMyP listener. Errors are only logged, and then the listener is not
 * called.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.MypData;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MyPok {

    private MyPok.SetMyP setMyP;

    public void setSetMyP(MyPok.SetMyP setMyP) {
        this.setMyP = setMyP;
    }

    //接口回调
    public interface SetMyP{
        void getdata(MypData mypData);
    }

    /**
     * pageNum is already a string and is sent as given, while pageSize is fixed at 10, so pageNum
     * "3" asks for the third page of ten.
     */
    public void getdata(String token,String demandstatus,String pageNum){
        OkHttpUtils
                .post()
                .url("https://api.shop.example/demand/myDemandList.do")
                .addParams("token",token)
                .addParams("demandstatus",demandstatus)
                .addParams("pageNum",pageNum)
                .addParams("pageSize","10")
                .build()
                .execute(new GenericsCallback<MypData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MyP_onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(MypData response, int id) {
                        // There is no status check, so the listener sees every parsed response.
                        setMyP.getdata(response);
                    }
                });
    }

}
