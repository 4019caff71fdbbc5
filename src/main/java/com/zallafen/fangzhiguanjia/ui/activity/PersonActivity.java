/*
 * Lets the signed-in user change their avatar and nickname. onCreate fills the avatar from the
 * intent extra and the name from prefs. A picked photo is shown at once and uploaded, and the
 * returned path goes to upPerCenter. A nickname returned by UpdatanameActivity also goes to
 * upPerCenter. upPerCenter posts the single changed field with the token and, on status "1",
 * writes it to prefs.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.MyMessage;
import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.UpdataImgs;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.round.CircleImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zallafen.fangzhiguanjia.utils.photo.SelectHeadTools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

/**
 * 个人信息, opened from the avatar in MineFragment (extra "headportrait", the avatar's path). The
 * avatar is replaced by a picked photo uploaded to /upload/head.do; the name is edited in
 * UpdatanameActivity. Both are saved with /user/upPerCenter.do and kept in prefs "head"/"username".
 */
public class PersonActivity extends TakePhotoActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult so that only the nickname editor's answer is
     * handled.
     */
    private static final int REQUEST_NAME = 11;
    private CustomToolBar tool;
    private CircleImageView imgHead;
    private TextView txtName;
    private String token;
    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        utils = new Utils();
        // Read once at creation; every upPerCenter call sends this token.
        token = ((MyAppalication) getApplication()).getToken();
        tool = (CustomToolBar) findViewById(R.id.tool);
        imgHead = (CircleImageView) findViewById(R.id.person_head);
        txtName = (TextView) findViewById(R.id.person_name);
        String headportrait = getIntent().getStringExtra("headportrait");
        if (!TextUtils.isEmpty(headportrait)) {
            // The extra is a path relative to the image host, so the host is prefixed before
            // loading; with no extra the view keeps its layout image.
            utils.getbigimg_list(getApplicationContext(), "http://images.example" + headportrait, imgHead);
        }
        // Empty when no name has been stored yet.
        txtName.setText(utils.getshare(getApplicationContext()).getString("username", ""));
        findViewById(R.id.person_lin_head).setOnClickListener(this);
        findViewById(R.id.person_lin_name).setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_lin_head:
                SelectHeadTools s = new SelectHeadTools();
                s.openDialog(PersonActivity.this, getTakePhoto());
                // One image only, matching takeSuccess, which reads just the first result.
                s.setLimit(1);
                break;
            case R.id.person_lin_name:
                // UpdatanameActivity without flags edits the nickname and answers 1 with "nc".
                startActivityForResult(new Intent(getApplicationContext(), UpdatanameActivity.class), REQUEST_NAME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, a missing result and an empty nickname are all ignored, so a blank
        // name is not sent.
        if (requestCode == REQUEST_NAME && resultCode == 1 && data != null) {
            String nc = data.getStringExtra("nc");
            if (!TextUtils.isEmpty(nc)) {
                upPerCenter("username", nc);
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed copy is the one both shown and uploaded.
        String path = result.getImages().get(0).getCompressPath();
        File file = new File(path);
        // The picture is shown locally before the upload starts; the server keeps it only after
        // both the upload and upPerCenter succeed.
        utils.getresizeimg_s_f(getApplicationContext(), file, imgHead);
        UpdataImgs up = new UpdataImgs();
        up.setF(file);
        up.setPicturePath(path);
        up.setSetUpLoadImgs(new UpdataImgs.SetUpLoadImgs() {
            @Override
            public void getImgs(PublishUpimg bean) {
                // On status "1" the first returned entry is the stored path, which upPerCenter
                // saves as headportrait; otherwise the server's message is shown and nothing is
                // saved.
                if (bean.getStatus().equals("1")) {
                    upPerCenter("headportrait", bean.getData().get(0));
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starts the upload; the callback above runs when the server answers.
        up.get(2);
    }

    /**
     * Saves one field of the user (username or headportrait) and, once saved, keeps it in prefs.
     * The answer carries the user's record, as /user/findByUserid.do does.
     */
    private void upPerCenter(final String key, final String value) {
        // Sends the token plus one key/value pair, so each call changes exactly one field.
        OkHttpUtils.post()
                .url("https://api.shop.example/user/upPerCenter.do")
                .addParams("token", token)
                .addParams(key, value)
                .build()
                .execute(new GenericsCallback<MyMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the screen and prefs keep their old values.
                        Log.e("PersonActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(MyMessage response, int id) {
                        // The server's message is shown on success and on failure.
                        Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.getStatus().equals("1")) {
                            SharedPreferences.Editor editor = utils.getshare_edit(getApplicationContext());
                            // The only keys passed here are "username" and "headportrait", so the
                            // else branch handles the avatar.
                            if (key.equals("username")) {
                                editor.putString("username", value);
                                txtName.setText(value);
                            } else {
                                // Stored with the image host prefix, the full form onCreate builds
                                // for display, while the server receives the relative path.
                                editor.putString("head", "http://images.example" + value);
                            }
                            editor.apply();
                        }
                    }
                });
    }
}
