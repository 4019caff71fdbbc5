/*
 * Collects a company name, ID number, detail text and two ID photos, then submits them for review.
 * Tapping a photo sets imageSlot and opens the picker. takeSuccess then shows the compressed image
 * in that slot and uploads it through UpDatePersonID. The server path that comes back fills p1 or
 * p2. Submitting sends all five values through Confim only when none is empty, and closes the
 * activity once the server returns status "1".
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.bean.UpDatePersonID;
import com.zallafen.fangzhiguanjia.okhttputils.Confim;
import com.zallafen.fangzhiguanjia.ui.view.MyImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zallafen.fangzhiguanjia.utils.photo.SelectHeadToolsNo;

import java.io.File;
import java.util.ArrayList;

/**
 * 个人信息界面
 */
public class PersonFragment extends TakePhotoFragment implements View.OnClickListener {

    private View inflate;
    private MyAppalication app;
    private String token;
    private Utils utils;
    private EditText txtCname;
    private EditText txtIden;
    private EditText txtCdetial;
    private MyImageView imgFront;
    private MyImageView imgBack;
    private Button btnYz;
    /**
     * Opens the take-or-pick dialog through the TakePhoto instance of this fragment.
     */
    private SelectHeadToolsNo tools;
    /**
     * Empty until a picked photo's upload succeeds; uploaddata treats empty as missing, so both
     * photos are required.
     */
    private String p1 = "";
    private String p2 = "";
    //0：正面，1：背面
    private int imageSlot;
    /**
     * Read from the ID field at submit time.
     */
    private String iden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        inflate = inflater.inflate(R.layout.personal, container, false);
        app = (MyAppalication) getActivity().getApplication();
        // The token is read once when the view is built and is used for submit.
        token = app.getToken();
        initView();
        return inflate;
    }

    private void initView() {
        utils = new Utils();
        tools = new SelectHeadToolsNo();
        txtCname = (EditText) inflate.findViewById(R.id.txt_Cname);
        txtIden = (EditText) inflate.findViewById(R.id.txt_iden);
        txtCdetial = (EditText) inflate.findViewById(R.id.txt_Cdetial);
        imgFront = (MyImageView) inflate.findViewById(R.id.img_front);
        imgBack = (MyImageView) inflate.findViewById(R.id.img_back);
        btnYz = (Button) inflate.findViewById(R.id.btn_yz);
        //注册点击事件
        imgFront.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        btnYz.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                //后身份证
                //选择图片，拍照
                //打开对话框
                imageSlot = 1;
                // imageSlot is set before the dialog opens, so takeSuccess knows the result
                // belongs to the back photo.
                tools.openDialog(getActivity(), getTakePhoto());
                //限制选择一张
                tools.setLimit(1);

                break;
            case R.id.btn_yz:
                //验证信息是否正确，正确上传数据
                uploaddata();
                break;
            case R.id.img_front:
                //前身份证
                imageSlot = 0;
                tools.openDialog(getActivity(), getTakePhoto());
                //限制选择一张
                tools.setLimit(1);
                break;
            default:
                break;
        }
    }

    private void uploaddata() {
        //获取提交信息用以验证是否为空
        String IF_txtCname = txtCname.getText().toString();
        String IF_txtCdetial = txtCdetial.getText().toString();
        iden = txtIden.getText().toString();

        // Non-short-circuit & evaluates all five checks. The result matches &&, since isEmpty has
        // no side effects. With p2 still empty, complete is false and the fill-in toast shows.
        boolean complete = !TextUtils.isEmpty(p1)
                &
                !TextUtils.isEmpty(p2)
                &
                !TextUtils.isEmpty(iden)
                &
                !TextUtils.isEmpty(IF_txtCname)
                &
                !TextUtils.isEmpty(IF_txtCdetial);

        if (complete) {
            Confim confim = new Confim();
            // Sends the server paths of both photos, not the local files.
            confim.getdata(token, IF_txtCname, iden, IF_txtCdetial, p1, p2);
            confim.setSetOnConfim(new Confim.SEtOnConfim() {
                @Override
                public void confim(PublishUpimg o) {
                    //未通过时提示原因，留在本页
                    if (!o.getStatus().equals("1")) {
                        // Any status other than "1" shows the server message and keeps the form
                        // open for a retry.
                        utils.toast(getContext(), o.getMessage());
                        return;
                    }
                    //上传数据
                    utils.toast(getContext(), "信息已提交，请耐心等待审核");
                    //关闭
                    getActivity().finish();
                }
            });

        } else {
            Toast.makeText(getActivity(), "请将信息填写完整", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 执行完成
     */

    @Override
    public void takeSuccess(TResult result) {
        // The parent handler runs first, then the image is shown and uploaded.
        super.takeSuccess(result);
        showImg(result.getImages());

    }

    private void showImg(ArrayList<TImage> images) {
        // Only the first image is used, which matches the limit of one set when the picker opened.
        Log.e("images", "" + images.get(0).getCompressPath());
        // imageSlot holds whichever photo was tapped last, so a result lands in that slot.
        if (imageSlot == 0) {
            // Stays empty until uploadhead sets it to the server value once that upload returns
            // status "1".
            p1 = "";
            //获取小图
            utils.getresizeimg_s_f(getContext(), new File(images.get(0).getCompressPath()), imgFront);
            //上传图片路径
            uploadhead(images.get(0).getCompressPath(), new File(images.get(0).getCompressPath()), imageSlot);
        }
        if (imageSlot == 1) {
            // Clearing the back path makes the form incomplete until the new upload succeeds.
            p2 = "";
            //获取小图
            utils.getresizeimg_s_f(getContext(), new File(images.get(0).getCompressPath()), imgBack);
            //上传图片路径
            uploadhead(images.get(0).getCompressPath(), new File(images.get(0).getCompressPath()), imageSlot);
        }

    }

    /**
     * i is captured at call time, so a reply lands in the slot that started it even if imageSlot
     * has changed since.
     */
    public void uploadhead(String img, File f, int i) {
        UpDatePersonID upDatePersonID = new UpDatePersonID();
        upDatePersonID.setPicturePath(img);
        upDatePersonID.setF(f);
        upDatePersonID.get();
        upDatePersonID.setSetUpLoadImgs(new UpDatePersonID.SetUpLoadImgs() {
            @Override
            public void getImgs(PublishUpimg upLoadID) {
                // A reply without status "1" leaves the path empty and shows nothing.
                if (upLoadID.getStatus().equals("1")) {
                    ArrayList<String> data = upLoadID.getData();
                    Log.e("data", "data" + data.size());
                    if (i == 1) {
                        // Until this upload has finished, p2 is empty and the form is incomplete.
                        p2 = data.get(0);
                    }
                    if (i == 0) {
                        // The first returned entry becomes the front path checked by uploaddata.
                        p1 = data.get(0);
                    }
                    //弹土丝
                    utils.toast(getActivity(), upLoadID.getMessage());
                }
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only delegates; a failed pick leaves the slot's path unchanged.
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        // Only delegates; a cancel leaves both paths as they were.
        super.takeCancel();
    }

    /**
     * Without saved state, p1, p2 and imageSlot are lost if the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //不保存状态，也不调用父类实现
    }


}
