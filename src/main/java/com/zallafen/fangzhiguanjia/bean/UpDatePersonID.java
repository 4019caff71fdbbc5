/*
 * Callers set the file, its name and the listener, then call get(). The request runs
 * asynchronously through OkHttpUtils, and the parsed reply arrives later through the listener
 * rather than as a return value.
 */
package com.zallafen.fangzhiguanjia.bean;

import android.util.Log;

import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

/**
 * Uploads one file as the multipart part "file" and passes the parsed PublishUpimg to the registered
 * callback.
 */
public class UpDatePersonID {
    private File f;
    private String picturePath;
    public void setSetUpLoadImgs(SetUpLoadImgs setUpLoadImgs) {
        this.setUpLoadImgs = setUpLoadImgs;
    }
    /**
     * Null until setSetUpLoadImgs is called. onResponse invokes it directly, so it must be set
     * before get().
     */
    private SetUpLoadImgs setUpLoadImgs=null;
    public interface SetUpLoadImgs{
        void getImgs(PublishUpimg upLoadID);
    }

    public void setF(File f) {
        this.f = f;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    /**
     * f and picturePath are read when the request is built, so both must be set first. picturePath
     * is sent as the file name of the "file" part.
     */
    public void get() {
        OkHttpUtils.post()
                .url("https://app.shop-service.example/upload/identity.do")
                .addFile("file", picturePath, f)
                .build()
                .execute(new GenericsCallback<PublishUpimg>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged. The listener is not called, so it hears
                        // nothing when the upload fails.
                        Log.e("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(PublishUpimg response, int id) {
                        setUpLoadImgs.getImgs(response);
                    }
                });
    }
}
