/*
 * Fetches one quotation's details by its id and hands the parsed BaoJiaXiangQing response to the
 * Setxiangqing listener, with no status check. Failures are only logged and leave the listener
 * uncalled; set it before calling getdata.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.BaoJiaXiangQing;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LookBjxq {
    private LookBjxq.Setxiangqing setxiangqing;

    public void setSetxiangqing(LookBjxq.Setxiangqing setxiangqing) {
        this.setxiangqing = setxiangqing;
    }

    public interface Setxiangqing{
        void get(BaoJiaXiangQing baoJiaXiangQing);
    }

    /**
     * id is sent as buytextilesdemandpriceid. Inside onError below, the int parameter also named
     * id is the callback's request id and shadows this one.
     */
    public void getdata(String id){
        OkHttpUtils
                .post()
                .url("https://api.shop.example/demandPrice/findPriceid.do")
                .addParams("buytextilesdemandpriceid", id)
                .build()
                .execute(new GenericsCallback<BaoJiaXiangQing>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(BaoJiaXiangQing response, int id) {
                        setxiangqing.get(response);
                    }
                });
    }
}
