/*
 * Collects company verification input and forwards it to CompanyNextActivity: name, city, address,
 * phone, a business-license photo, an mp photo and up to two identity photos. Every photo pick
 * goes through the TakePhoto dialog. photoTarget, set just before the dialog opens, tells showImg
 * which slot the result fills, and each photo is uploaded at once by uploadhead. Upload callbacks
 * write server paths into p1, p2 or the pi list, which updata reads, so a photo counts only after
 * its upload succeeds. url, pi and the grid's imagePaths keep the same order through adds and
 * deletes.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.GridAdapter;
import com.zallafen.fangzhiguanjia.bean.UpDatePersonID;
import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.okhttputils.MyMessager;
import com.zallafen.fangzhiguanjia.okhttputils.UpImgPublish;
import com.zallafen.fangzhiguanjia.okhttputils.UpdataImgs;
import com.zallafen.fangzhiguanjia.ui.activity.CompanyNextActivity;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.GetAddr;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zallafen.fangzhiguanjia.utils.photo.SelectHeadToolsNo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
认证第三页
 */

public class CompanyFragment extends TakePhotoFragment implements View.OnClickListener {
    private EditText txtCname;
    private TextView txtCcity;
    private EditText txtCdetial;
    private RoundImageView businessLicense;
    /**
     * Replaced by every uploadhead call; each upload registers its callback on its own instance.
     */
    UpDatePersonID upDatePersonID;
    private String company_name;
    private String city;
    private String address;
    private String phon;
    private RoundImageView mp;
    private UpImgPublish up;
    private ImageView office1;
    private ImageView office2;
    private ImageView office3;
    private ImageView office4;
    private ProgressBar pb;
    private SelectHeadToolsNo tools;
    /**
     * Paths the identity grid shows; an entry equal to "000000" is the cell whose tap opens the
     * picker, and it sits last while fewer than two photos are present.
     */
    private ArrayList<String> imagePaths;
    private TextView btnYz;
    private MyMessager myMessager;
    /**
     * Server paths of the identity photos, one per entry in url at the same index; an entry stays
     * empty until its upload succeeds.
     */
    private ArrayList<String> pi;
    private View sussesPop;
    private OptionsPickerView pvOptions;
    private UpdataImgs updataImgs;
    private EditText edtPhone;
    private TextView textView;
    private View inflate;
    private Utils utils;
    private Bitmap bitmap;
    private Bitmap bitmap2;
    private File file;
    private String area;
    private String prov;
    private String citys;
    //相册请求码
    private int RESULT_LOAD_IMAGE = 1;
    private String pic;
    private String str;
    private GridView gvIden;
    private ArrayList<String> url_iden;
    private LinearLayout lin;
    private Bitmap photo;

    /**
     * Local compressed paths of the identity photos in pick order.
     */
    private ArrayList<String> url ;
    private GridAdapter gridAdapter;
    /**
     * Server path of the business-license upload; empty until it succeeds, and required by updata.
     */
    private String p1="";
    /**
     * Server path of the mp photo upload; updata forwards it even when empty.
     */
    private String p2="";
    //0=营业执照 1=身份证 2=mp图片
    private int photoTarget = 0;
    private ArrayList<String> provinceBeanList = new ArrayList<>();
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused, but initView runs on every call, so each
        // recreation builds new lists and drops earlier picks and uploads.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.company_three, null);
        }

        initView();
        return inflate;
    }

    private void initView() {
        utils = new Utils();

        pi = new ArrayList<>();
        imagePaths = new ArrayList<>();
        url = new ArrayList<>();
        textView = (TextView) inflate.findViewById(R.id.textView);
        txtCname = (EditText) inflate.findViewById(R.id.txt_Cname);
        edtPhone = (EditText) inflate.findViewById(R.id.edt_phone);
        txtCcity = (TextView) inflate.findViewById(R.id.txt_Ccity);
        txtCdetial = (EditText) inflate.findViewById(R.id.txt_Cdetial);
        businessLicense = (RoundImageView) inflate.findViewById(R.id.business_license);
        gvIden = (GridView) inflate.findViewById(R.id.gv_iden);
        lin = (LinearLayout) inflate.findViewById(R.id.lin);
        mp = (RoundImageView) inflate.findViewById(R.id.mp);
        btnYz = (TextView) inflate.findViewById(R.id.btn_yz);

        txtCcity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                get_addr();
            }
        });

        // The grid starts with only the picker entry.
        imagePaths.add(0, "000000");
        gridAdapter = new GridAdapter();
        gridAdapter.setListUrls(imagePaths);
        gvIden.setAdapter(gridAdapter);
        gvIden.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the picker entry reacts here; taps on photo cells do nothing in this
                // listener.
                if (imagePaths.get(position).equals("000000")) {
                    SelectHeadToolsNo tools = new SelectHeadToolsNo();
                    tools.openDialog(getActivity(), getTakePhoto());
                    tools.setLimit(1);
                    // Routes the coming pick to the identity list in showImg.
                    photoTarget = 1;
                }
            }
        });

        btnYz.setOnClickListener(this);
        mp.setOnClickListener(this);

        businessLicense.setOnClickListener(this);

    }

    /**
     * 取消选择相册和相机
     */
    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    /**
     * 失败提示选择图片
     *
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    /**
     * 获取选择成功
     *
     * @param result 处理图片数据
     */
    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);

        // Forwards the picked images to showImg, which routes them by photoTarget.
        showImg(result.getImages());

    }

    /**
     * 显示并上传选择的图片
     *
     * @param images 图片路径集合
     */
    private void showImg(final ArrayList<TImage> images) {
        // Only the first image is used; each picker in this class is opened with a limit of one.
        Log.e("images", "" + images.get(0).getCompressPath());
        // Target 2 fills mp and clears p2, so an older upload stops counting until the new one
        // returns.
        if (photoTarget == 2) {
            p2 = "";

            utils.getresizeimg_s_f(getContext(), new File(images.get(0).getCompressPath()), mp);
            // The local path is shown at once; p1/p2 stay empty until the upload succeeds and
            // sets them to the server path.
            uploadhead(images.get(0).getCompressPath(), new File(images.get(0).getCompressPath()), 2);

        }
        if (photoTarget == 1) {

            // The new photo gets an empty pi entry at the same index, so url and pi stay aligned
            // while the upload runs.
            url.add(images.get(0).getCompressPath());
            pi.add("");
            Log.e("for", "images" + images.get(0).getCompressPath());
            // Rebuilds the grid from url before the upload starts, so the photo shows at once.
            loadAdpater(url);
            uploadhead(images.get(0).getCompressPath(),new File(images.get(0).getCompressPath()),1);

        }
        if (photoTarget == 0) {
            // Clears p1 so validation fails until the new license upload returns.
            p1 = "";

            utils.getresizeimg_s_f(getContext(), new File(images.get(0).getCompressPath()), businessLicense);
            uploadhead(images.get(0).getCompressPath(), new File(images.get(0).getCompressPath()), 0);

        }


    }

    //上传图片

    public void uploadhead(String img, File f, final int i) {
        // Uploads one file and, on a status "1" reply, stores the first returned path in the slot
        // chosen by i: 0 for p1, 1 for the pi entry of img, 2 for p2.
        upDatePersonID = new UpDatePersonID();
        upDatePersonID.setPicturePath(img);
        upDatePersonID.setF(f);
        upDatePersonID.get();
        upDatePersonID.setSetUpLoadImgs(new UpDatePersonID.SetUpLoadImgs() {

            @Override
            public void getImgs(PublishUpimg upLoadID) {
                // Failed uploads are ignored silently, leaving p1/p2 and the pi entry empty.
                if (upLoadID.getStatus().equals("1")){
                    ArrayList<String> data = upLoadID.getData();
                    Log.e("data", "data" + data.size());

                    if (i==1 && url.contains(img)){
                        // The server path goes to the pi entry of its photo in url; a photo
                        // deleted before its upload returned is no longer there.
                        pi.set(url.indexOf(img), data.get(0));
                    }

                    if (i==0){
                        p1= data.get(0);
                    }

                    if (i==2){
                         p2= data.get(0);
                    }
                    // The server message is shown only for successful uploads.
                    utils.toast(getActivity(), upLoadID.getMessage());
                }
            }
        });


    }


    /**
     * Rebuilds imagePaths from the given paths and adds the picker entry while fewer than two
     * photos exist; e.g. one path gives [path, "000000"], two give just the two paths, so a third
     * cannot be picked.
     */
    private void loadAdpater(ArrayList<String> paths){
        if (imagePaths.contains("000000")){
            imagePaths.remove("000000");
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        if (imagePaths.size()<2){
            imagePaths.add("000000");
        }
        gridAdapter = new GridAdapter();
        gridAdapter.setListUrls(imagePaths);
        gridAdapter.setF(1);
        gvIden.setAdapter(gridAdapter);
        gridAdapter.setDelete(new GridAdapter.Delete() {
            @Override
            public void onclick(View v, int position) {
                // Photos come before the picker entry, so the grid position is also the photo's
                // index in url and pi.
                imagePaths.remove(position);

                // Deleting removes the same index from imagePaths, url and pi, so all three stay
                // aligned; a pending or failed upload keeps an empty pi entry.
                url.remove(position);

                pi.remove(position);

                // Brings the picker entry back once a slot is free, e.g. deleting one of two
                // photos gives [remaining, "000000"].
                if (!imagePaths.contains("000000") && imagePaths.size() < 2) {
                    imagePaths.add("000000");
                }
                gridAdapter.notifyDataSetChanged();


            }
        });
    }




    /**
     * Does not call the superclass, so this fragment adds nothing to the saved bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle arg0) {

    }

    @Override
    public void onClick(View v) {
        // Each photo view sets its photoTarget first and then opens the picker with a one-image
        // limit; btn_yz runs validation.
        switch (v.getId()) {
            case R.id.business_license:
                //选择营业执照
                photoTarget = 0;
                tools = new SelectHeadToolsNo();
                tools.openDialog(getActivity(), getTakePhoto());
                tools.setLimit(1);

                break;
            case R.id.mp:
                photoTarget = 2;
                tools = new SelectHeadToolsNo();
                tools.openDialog(getActivity(), getTakePhoto());
                tools.setLimit(1);

                break;
            case R.id.btn_yz:
                //认证
                updata();
                break;
        }
    }

    /**
     * Joins the uploaded identity paths and reads the form. It then checks fields in a fixed
     * order: license, identity photos, name, city, address, phone. The first missing one shows its
     * toast and stops, and only a complete form starts CompanyNextActivity.
     */
    private void updata() {

        pic = "";
        for (int i = 0; i < pi.size(); i++) {
            // Each uploaded path is prepended with a trailing comma, giving the list in reverse
            // order; e.g. ["a","b"] builds "b,a," and the trim below yields "b,a".
            if (!TextUtils.isEmpty(pi.get(i))) {
                pic = pi.get(i) + "," + pic;
            }
        }

        // Strips the trailing comma; an empty pic means no identity upload has succeeded yet.
        if (!TextUtils.isEmpty(pic)) {
            pic = pic.substring(0, pic.length() - 1);
        }

        company_name = txtCname.getText().toString();
        // City is read from the same view that get_addr hands to GetAddr.
        city = txtCcity.getText().toString();
        address = txtCdetial.getText().toString();
        phon = edtPhone.getText().toString();

        if (!TextUtils.isEmpty(p1)) {

            if (!TextUtils.isEmpty(pic)) {

                if (!TextUtils.isEmpty(company_name)) {

                    if (!TextUtils.isEmpty(city)) {

                        if (!TextUtils.isEmpty(address)) {

                            if (!TextUtils.isEmpty(phon)) {

                                Intent it = new Intent(getContext(), CompanyNextActivity.class);
                                it.putExtra("p1", p1);
                                it.putExtra("pic", pic);
                                it.putExtra("company_name", company_name);
                                it.putExtra("city", city);
                                it.putExtra("address", address);
                                it.putExtra("phon", phon);
                                // p2 is never checked, so the mp photo is optional.
                                it.putExtra("p2", p2);
                                startActivity(it);


                            } else {
                                Toast.makeText(getActivity(), "请填写联系电话", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), "请填写详细地址", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), "请选择所在城市", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), "请填写企业名称", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), "请上传身份证照片", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getActivity(), "请上传营业执照", Toast.LENGTH_SHORT).show();
        }

    }

    //获取地址
    private void get_addr() {
        // GetAddr receives txtCcity, the view updata reads the city from.
        GetAddr getAddr = new GetAddr();
        getAddr.getaddress(getActivity(), txtCcity);

    }

}
