/*
 * Fetches the carousel pictures. Getimg posts a request with no parameters, GenericsCallback
 * parses the JSON into Getdata, and the result goes to the registered CallBack. setCallBack must
 * be called before Getimg, because both outcomes call the callback without a null check.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 轮播图片: asks /other/carouselImage.do and hands the answer, or null when the request fails, to the callback set
 * with setCallBack.
 */
public class Advertisings {
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //接口回调
    public interface CallBack {
        void data(Getdata getdata);
    }

    public void Getimg() {
        OkHttpUtils
                .post()
                .url("https://api.shop.example/other/carouselImage.do")
                .build()
                .execute(new GenericsCallback<Getdata>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                        // A failure is reported as null, so the receiver must check for null
                        // before reading the list.
                        callBack.data(null);
                    }

                    @Override
                    public void onResponse(Getdata response, int id) {
                        // A successful exchange arrives here even when data is null or empty.
                        callBack.data(response);
                    }
                });
    }

    public static class Getdata {

        /**
         * One entry per slide; null when the key is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String img_url;
            private String wap_html;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getWap_html() {
                return wap_html;
            }

            public void setWap_html(String wap_html) {
                this.wap_html = wap_html;
            }
        }
    }
}
