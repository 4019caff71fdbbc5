/*
 * Sends two kinds of publish form: saveDemand posts a purchase demand and SaveProduct posts a
 * product listing. Each reports to its own listener: saveDemand sends its Baojia response to the
 * SetPublishCQ listener, and SaveProduct sends its response to the SetPublish listener. A caller
 * must therefore register the listener that matches the method it calls. Responses are forwarded
 * without checking status, and errors are only logged.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Publish {
    /**
     * Receives SaveProduct results only.
     */
    private Publish.SetPublish setPublish = null;
    /**
     * Receives saveDemand results only.
     */
    private Publish.SetPublishCQ setPublishCQ;

    public void setSetPublishCQ(Publish.SetPublishCQ setPublishCQ) {
        this.setPublishCQ = setPublishCQ;
    }

    public void setSetPublish(Publish.SetPublish setPublish) {
        this.setPublish = setPublish;
    }

    //接口回调
    public interface SetPublish {
        void gettype(Baojia data);
    }
    /**
     * Has the same signature as SetPublish; the two types let a caller handle demand results and
     * product results with different objects.
     */
    public interface SetPublishCQ{
        void gettype(Baojia data);
    }

    /**
     * Numbers become form text through string concatenation: width 150 becomes "150", weight 200.0
     * becomes "200.0", and need and needday are converted the same way; frontpic goes out as
     * demand_img.
     */
    public void saveDemand(String token, String frontpic, String proname, String detailinfo,
                            String ptype,  int width, double weight, String weightunit,
                           String needunit, int need, int needday,String constituent,String category1) {
        OkHttpUtils
                .post()
                .url("https://api.shop.example/demand/saveDemand.do")
                .addParams("token",token)
                .addParams("demand_img", frontpic)
                .addParams("productsname", proname)
                .addParams("buytextilesdetailinfo", detailinfo)
                .addParams("productstype", ptype)
                .addParams("buytextileswidth", width+"")
                .addParams("buytextilesweight", weight+"")
                .addParams("weightunit", weightunit)
                .addParams("buytextilesneedunit", needunit)
                .addParams("buytextilesneed", need+"")
                .addParams("needday", needday+"")
                .addParams("constituent",constituent)
                .addParams("category1",category1)
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    // Demand results go to setPublishCQ, not setPublish.
                    @Override
                    public void onResponse(Baojia baojia, int id) {
                        //请求数据处理
                        setPublishCQ.gettype(baojia);
                    }
                });

    }
    /**
     * category is sent as text and postage is always "0"; width, weight and prices are already
     * strings and are sent unchanged, and pic goes out as productspic.
     */
    public void SaveProduct(String token, String sno, int category, String name, String
            pic, String width, String weight, String weightunit, String prices, String constituent, String productsmaterials) {
        OkHttpUtils
                .post()
                .url("https://api.shop.example/products/saveProduct.do")
                .addParams("token",token)
                .addParams("productsno", sno)
                .addParams("productscategory", category + "")
                .addParams("postage", 0+ "")
                .addParams("productsname", name)
                .addParams("productspic", pic)
                .addParams("productswidth", width)
                .addParams("productsweight", weight)
                .addParams("weightunit", weightunit)
                .addParams("prices", prices)
                .addParams("constituent", constituent)
                .addParams("productsmaterials", productsmaterials)
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    // Product results go to setPublish, not setPublishCQ.
                    @Override
                    public void onResponse(Baojia baojia, int id) {
                        //请求数据处理
                        setPublish.gettype(baojia);
                    }
                });

    }

}
