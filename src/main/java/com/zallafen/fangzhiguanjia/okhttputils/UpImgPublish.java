/*
 * Uploads one image file as multipart form data to a caller-supplied URL and reports the parsed
 * PublishUpimg reply to the registered listener. setF, setPicturePath and setSetUpLoadImgspublish
 * all have to be called before get, since get reads imageFile and picturePath when it builds the
 * request and the callback uses the listener. Errors are logged under the Publish_updataImg tag.
 */
package com.zallafen.fangzhiguanjia.okhttputils;

import android.util.Log;

import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

import okhttp3.Call;

public class UpImgPublish {

    public void setSetUpLoadImgspublish(SetUpLoadImgspublish setUpLoadImgspublish) {
        this.setUpLoadImgspublish = setUpLoadImgspublish;
    }

    public interface SetUpLoadImgspublish {
        void getImgs(PublishUpimg bean);

    }

    private SetUpLoadImgspublish setUpLoadImgspublish = null;
    /**
     * Replaced on every call to get, so it only holds the builder of the most recent request.
     */
    private PostFormBuilder builder;
    private File imageFile;
    private String picturePath;

    public void setF(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    /**
     * 上传图片到指定地址。
     */
    public void get(String url) {
        builder = OkHttpUtils.post().url(url);
        // The multipart part is named "file"; picturePath becomes the part's filename and
        // imageFile supplies its bytes.
        builder.addFile("file", picturePath, imageFile);
        builder.build().execute(new GenericsCallback<PublishUpimg>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("Publish_updataImg", "" + e.getMessage());
            }

            @Override
            public void onResponse(PublishUpimg response, int id) {
                setUpLoadImgspublish.getImgs(response);
            }
        });
    }
}
