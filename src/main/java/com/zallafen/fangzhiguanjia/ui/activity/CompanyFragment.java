/*
 * Collects a company's certification details through a form and three photo pickers, uploading
 * each photo as soon as it is chosen and passing the returned server values on to
 * CompanyNextActivity. A click on the license image, the mp image or the grid's add tile sets
 * pickMode and opens SelectHeadToolsNo. takeSuccess then routes the picked image by that mode
 * through showImg into uploadhead. The upload callbacks write into p1, p2 or the pi list, which
 * updata reads when btn_yz is pressed. The url, pi and imagePaths lists are shared by the grid,
 * the upload callbacks and the delete handler, and must keep matching positions.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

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
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.GetAddr;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zallafen.fangzhiguanjia.utils.photo.SelectHeadToolsNo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * TakePhotoFragment supplies getTakePhoto, which is handed to the picker dialog, and the
 * takeSuccess, takeCancel and takeFail callbacks that report the pick.
 */
public class CompanyFragment extends TakePhotoFragment implements View.OnClickListener {

    private int RESULT_LOAD_IMAGE = 1;
    private String p1 = "";
    private String p2 = "";
    private ProgressBar pb;
    private View sussesPop;

    /**
     * Selects where the next picked image goes: 0 for the business license, which is also the
     * default, 1 for the grid, and 2 for mp. It must be set before the picker opens, because
     * showImg reads it only when the result arrives.
     */
    private int pickMode = 0;
    private OptionsPickerView pvOptions;
    private TextView textView;

    private ArrayList<String> provinceBeanList = new ArrayList<>();
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();

    private View inflate;
    private EditText txtCname;
    private EditText txtCdetial;
    private TextView txtCcity;
    private RoundImageView businessLicense;
    private GridView gvIden;
    private TextView btnYz;
    private Utils utils;
    private GridAdapter gridAdapter;
    private String prov;
    private String city;
    private String area;
    private File file;
    private String company_name;
    private String address;

    private UpImgPublish up;
    private ArrayList<String> pi;
    private String phon;
    private String citys;

    private Bitmap bitmap;
    private Bitmap bitmap2;
    private Bitmap photo;
    private ArrayList<String> imagePaths;
    private MyMessager myMessager;
    private ImageView office1;
    private ImageView office2;
    private ImageView office3;
    private ImageView office4;
    private String str;
    private UpdataImgs updataImgs;
    private ArrayList<String> url_iden;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in inflate, so a later onCreateView returns the same
        // View. initView still runs every time, which creates new lists and a new adapter and
        // attaches the listeners again.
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
            public void onClick(View view) {
                get_addr();
            }
        });

        //添加图片
        imagePaths.add(0, "000000");
        // imagePaths starts with only the marker entry, so the grid first shows a single add tile.
        gridAdapter = new GridAdapter();
        gridAdapter.setListUrls(imagePaths);
        gvIden.setAdapter(gridAdapter);
        //监控点击事件
        gvIden.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the marker entry opens the picker, and taps on photos do nothing here.
                // setLimit(1) keeps each pick to one image, and showImg reads only images.get(0).
                if (imagePaths.get(i).equals("000000")) {
                    SelectHeadToolsNo tools = new SelectHeadToolsNo();
                    tools.openDialog(getActivity(), getTakePhoto());
                    tools.setLimit(1);
                    pickMode = 1;
                }
            }
        });

        btnYz.setOnClickListener(this);
        mp.setOnClickListener(this);
        businessLicense.setOnClickListener(this);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    private ArrayList<String> url;
    private SelectHeadToolsNo tools;

    @Override
    public void takeSuccess(TResult result) {
        // pickMode still holds the value set by the click that opened the dialog, so the result
        // goes to the matching slot.
        super.takeSuccess(result);
        showImg(result.getImages());

    }

    UpDatePersonID upDatePersonID;

    /**
     * The compressed path serves both as the local key kept in url and as the file that is
     * uploaded. Modes 0 and 2 preview the image in businessLicense or mp, while mode 1 adds it to
     * the grid instead.
     */
    private void showImg(ArrayList<TImage> images) {
        Log.e("images", "" + images.get(0).getCompressPath());
        if (pickMode == 2) {
            // p2 stays empty until uploadhead sets it to the server value once the upload
            // succeeds.
            p2 = "";
            utils.getresizeimg_s_f(getContext(), new File(images.get(0).getCompressPath()), mp);
            uploadhead(images.get(0).getCompressPath(), new File(images.get(0).getCompressPath()), 2);
        }
        if (pickMode == 1) {
            // url holds the local paths shown in the grid. pi gets the matching server values, so
            // positions in url, pi and imagePaths must stay aligned; the entry stays empty until
            // the upload succeeds.
            url.add(images.get(0).getCompressPath());
            pi.add("");
            Log.e("for", "images" + images.get(0).getCompressPath());
            loadAdpater(url);
            uploadhead(images.get(0).getCompressPath(), new File(images.get(0).getCompressPath()), 1);
        }
        if (pickMode == 0) {
            // p1 stays empty until the upload callback sets it to the server value on status
            // "1".
            p1 = "";
            utils.getresizeimg_s_f(getContext(), new File(images.get(0).getCompressPath()), businessLicense);
            uploadhead(images.get(0).getCompressPath(), new File(images.get(0).getCompressPath()), 0);
        }
    }

    /**
     * Uploads one image. The parameter i decides the target: 0 for p1, 1 for the pi entry of img
     * (if it is still in url), 2 for p2. When the status is anything other than "1", nothing
     * changes and no message is shown.
     */
    public void uploadhead(String img, File f, final int i) {
        // A new UpDatePersonID is created on each call and stored in the field, so the field
        // refers only to the latest upload. Each callback still keeps its own img and i.
        upDatePersonID = new UpDatePersonID();
        upDatePersonID.setPicturePath(img);
        upDatePersonID.setF(f);
        upDatePersonID.get();
        upDatePersonID.setSetUpLoadImgs(new UpDatePersonID.SetUpLoadImgs() {
            @Override
            public void getImgs(PublishUpimg upLoadID) {
                if (upLoadID.getStatus().equals("1")) {
                    ArrayList<String> data = upLoadID.getData();
                    Log.e("data", "data" + data.size());
                    // indexOf finds the first matching path. If a photo was deleted before its
                    // upload returned, url no longer contains it and the result is dropped.
                    // Example: with url [a, b] and pi ["", ""], an upload of b that returns x
                    // makes pi ["", x].
                    if (i == 1 && url.contains(img)) {
                        pi.set(url.indexOf(img), data.get(0));
                    }
                    if (i == 0) {
                        p1 = data.get(0);
                    }
                    if (i == 2) {
                        p2 = data.get(0);
                    }
                    utils.toast(getActivity(), upLoadID.getMessage());
                }
            }
        });
    }

    /**
     * Rebuilds imagePaths as a copy of paths and appends the marker only while fewer than two
     * entries exist, so the add tile disappears once two photos are shown. Example: paths [a]
     * gives [a, marker], and paths [a, b] gives [a, b]. A new GridAdapter is built each time with
     * setF(1) and a delete handler.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths.contains("000000")) {
            imagePaths.remove("000000");
        }

        imagePaths.clear();
        imagePaths.addAll(paths);
        if (imagePaths.size() < 2) {
            imagePaths.add("000000");
        }
        gridAdapter = new GridAdapter();
        gridAdapter.setListUrls(imagePaths);
        gridAdapter.setF(1);
        gvIden.setAdapter(gridAdapter);
        gridAdapter.setDelete(new GridAdapter.Delete() {
            @Override
            public void onclick(View view, int p) {
                // The same position p is removed from all three lists. The marker is always
                // appended last, so a photo's position in imagePaths equals its position in url
                // and pi.
                imagePaths.remove(p);
                url.remove(p);
                pi.remove(p);

                // Deleting one of two photos leaves one entry, so the add tile comes back.
                if (!imagePaths.contains("000000")) {
                    if (imagePaths.size() < 2) {
                        imagePaths.add("000000");
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onClick(View v) {
        // The two image cases differ only in pickMode, which decides where takeSuccess sends the
        // result. btn_yz validates the form and moves on.
        switch (v.getId()) {
            case R.id.business_license:
                pickMode = 0;
                tools = new SelectHeadToolsNo();
                tools.openDialog(getActivity(), getTakePhoto());
                tools.setLimit(1);
                break;
            case R.id.mp:
                pickMode = 2;
                tools = new SelectHeadToolsNo();
                tools.openDialog(getActivity(), getTakePhoto());
                tools.setLimit(1);
                break;
            case R.id.btn_yz:
                updata();
                break;
        }

    }

    private String pic;
    private EditText edtPhone;
    private LinearLayout lin;
    private RoundImageView mp;

    /**
     * Skips pi entries whose upload has not finished yet. It then checks the fields in a fixed
     * order: p1, pic, company name, city, address and phone. The first empty field shows its
     * prompt and stops the method. p2 is not checked, so it may be forwarded empty.
     */
    private void updata() {
        pic = "";
        for (int i = 0; i < pi.size(); i++) {
            // Each uploaded value is prepended followed by a comma, so the result is reversed
            // with a trailing comma. For example, pi [a, b] gives "b,a,", which the next step
            // trims to "b,a".
            if (!TextUtils.isEmpty(pi.get(i))) {
                pic = pi.get(i) + "," + pic;
            }
        }
        if (!TextUtils.isEmpty(pic)) {
            pic = pic.substring(0, pic.length() - 1);
        }
        company_name = txtCname.getText().toString();
        city = txtCcity.getText().toString();
        address = txtCdetial.getText().toString();
        phon = edtPhone.getText().toString();
        if (!TextUtils.isEmpty(p1)) {
            if (!TextUtils.isEmpty(pic)) {
                if (!TextUtils.isEmpty(company_name)) {
                    if (!TextUtils.isEmpty(city)) {
                        if (!TextUtils.isEmpty(address)) {
                            if (!TextUtils.isEmpty(phon)) {
                                // CompanyNextActivity reads these extras back under the same keys.
                                Intent it = new Intent(getContext(), CompanyNextActivity.class);
                                it.putExtra("p1", p1);
                                it.putExtra("pic", pic);
                                it.putExtra("company_name", company_name);
                                it.putExtra("city", city);
                                it.putExtra("address", address);
                                it.putExtra("phon", phon);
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


    private void get_addr() {
        // GetAddr receives txtCcity itself, and updata later reads the chosen city back from that
        // view's text.
        GetAddr getAddr = new GetAddr();
        getAddr.getaddress(getActivity(),txtCcity);
    }
}
