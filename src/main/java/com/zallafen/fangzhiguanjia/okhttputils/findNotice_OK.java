/*
 * Fetches the notices of one phone number. getdata posts the phone, GenericsCallback parses the
 * reply into the nested Notification model, and onResponse hands it to the GetData callback.
 * setGetData must be called first, since onResponse calls it without a check. On failure only a
 * log line is written and the callback is never called, so a waiting screen receives nothing.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Asks /myMsg/findNotice.do for the notices of a phone and hands the answer to the callback set
 * with setGetData. data is null when there are no notices.
 */
public class findNotice_OK {
    private GetData getData;

    public void setGetData(GetData getData) {
        this.getData = getData;
    }

    //接口回调
    public interface GetData {
        void data(Notification notification);
    }

    /**
     * The phone is sent as a form parameter exactly as given; no format check happens here.
     */
    public void getdata(String phone) {
        OkHttpUtils
                .post()
                .url("https://api.shop.example/myMsg/findNotice.do")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<Notification>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Notification response, int id) {
                        // The whole answer is passed on; callers reach the list through data and
                        // notice and must handle a null data.
                        getData.data(response);
                    }
                });
    }

    /**
     * Shares its simple name with the Android Notification class, so code that imports both must
     * qualify one of them.
     */
    public static class Notification {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Null, not empty, when the key is missing.
             */
            private List<NoticeBean> notice;

            public List<NoticeBean> getNotice() {
                return notice;
            }

            public void setNotice(List<NoticeBean> notice) {
                this.notice = notice;
            }

            public static class NoticeBean {

                /**
                 * Same key name as the parameter that readMessageOK posts to mark a notice read.
                 */
                private String message_id;
                private String body;
                private String summary;
                private String ext_parameter;
                /**
                 * Kept as long, so values beyond the int range are not cut off.
                 */
                private long send_time;
                private String message_status;

                public String getMessage_id() {
                    return message_id;
                }

                public void setMessage_id(String message_id) {
                    this.message_id = message_id;
                }

                public String getBody() {
                    return body;
                }

                public void setBody(String body) {
                    this.body = body;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getExt_parameter() {
                    return ext_parameter;
                }

                public void setExt_parameter(String ext_parameter) {
                    this.ext_parameter = ext_parameter;
                }

                public long getSend_time() {
                    return send_time;
                }

                public void setSend_time(long send_time) {
                    this.send_time = send_time;
                }

                public String getMessage_status() {
                    return message_status;
                }

                public void setMessage_status(String message_status) {
                    this.message_status = message_status;
                }
            }
        }
    }
}
