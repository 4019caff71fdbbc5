/*
 * Uploads one image as multipart data to one of two endpoints picked by an int code, and hands the
 * parsed PublishUpimg reply to the SetUpLoadImgs listener. Callers set the file, its name and the
 * listener first, since get reads all three. Both branches send the same "file2" part and handle
 * replies and errors the same way; only the target URL differs.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

public class UpdataImgs {


    public void setSetUpLoadImgs(SetUpLoadImgs setUpLoadImgs) {
        this.setUpLoadImgs = setUpLoadImgs;
    }

    public interface SetUpLoadImgs {
        void getImgs(PublishUpimg bean);

    }

    /**
     * Null until setSetUpLoadImgs runs; the success callback of either branch calls it.
     */
    private SetUpLoadImgs setUpLoadImgs = null;
    private File imageFile;
    /**
     * Sent as the filename of the "file2" part, while imageFile provides the content.
     */
    private String picturePath;

    public void setF(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    /**
     *
     * @param type
     * 1：上传报价图片；2：上传头像。
     */
    public void get(int type) {
        // The two checks are independent ifs, so a type other than 1 or 2, for example 0 or 3,
        // sends nothing and no callback fires.
        if (type==1) {
            OkHttpUtils
                    .post()
                    .url("https://app.demo-shop.example/upload/demandPrice.do")
                    .addFile("file2", picturePath, imageFile)
                    .build()
                    .execute(new GenericsCallback<PublishUpimg>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("Publish_updataImg", "" + e.getMessage());
                        }

                        @Override
                        public void onResponse(PublishUpimg response, int id) {
                            setUpLoadImgs.getImgs(response);
                        }
                    });
        }
        // Builds the same request as the type 1 branch and changes only the target path.
        if (type==2){
            OkHttpUtils
                    .post()
                    .url("https://app.demo-shop.example/upload/head.do")
                    .addFile("file2", picturePath, imageFile)
                    .build()
                    .execute(new GenericsCallback<PublishUpimg>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("Publish_updataImg", "" + e.getMessage());
                        }

                        @Override
                        public void onResponse(PublishUpimg response, int id) {
                            setUpLoadImgs.getImgs(response);
                        }
                    });
        }
    }
}
