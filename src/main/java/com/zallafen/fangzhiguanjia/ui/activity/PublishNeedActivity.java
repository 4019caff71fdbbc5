/*
 * Runs a form for publishing a demand: the user enters name, quantity, composition, weight, width,
 * spec and details, picks a validity period and a product type, chooses a category from a list
 * loaded from the server, and attaches photos. Each photo picked through the photo-taking base
 * class is shown in the grid at once and uploaded on its own. The server path it gets back is
 * stored at the same index in a parallel list. On submit the form is read, defaults are filled in,
 * required items are checked in order and the data is posted. A successful post replaces this
 * screen with a fresh copy of itself.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.GridAdapter;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.Publish;
import com.zallafen.fangzhiguanjia.okhttputils.UpImgPublish;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.MyGridView;
import com.zallafen.fangzhiguanjia.utils.Status;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zallafen.fangzhiguanjia.utils.photo.SelectHeadTools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Extends the photo-taking base activity so that picked images arrive in takeSuccess, and handles
 * both button clicks and the two spinners' selections itself.
 */
public class PublishNeedActivity extends TakePhotoActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Button btnFb;
    private MyGridView gvPhoto;
    private EditText txtTitle, edtNum, edtCf, edtKz, edtMf, edtGg, edtXqdetial;
    private TextView txtDay3, txtDay5, txtDay7, txtDay15, txtMy, txtXh, txtDd, txtTextnum, mTxtSelect;
    private Spinner spinKzdw, spinNumdw;
    private OptionsPickerView option;
    /**
     * Category ids from the server, index-aligned with array_fl, which holds the matching display
     * names shown in the picker; a choice at row i reads both lists at i.
     */
    private ArrayList<String> flList;
    private ArrayList<String> array_fl;
    private String pname = "", cf = "";
    /**
     * Validity period in days sent with the demand; it starts at 5, and the day buttons overwrite
     * it with 3, 5, 7 or 15.
     */
    private int needday = 5;
    //需求图片的地址列表，与 url 一一对应，上传未成功的为空串
    private ArrayList<String> pi;
    /**
     * Product type code sent with the demand, set in onClick: "0" for spot stock, "1" for order,
     * "2" for sample purchase.
     */
    private String productstype = "0";
    /**
     * Quantity, width and weight parsed in SaveDamand; num keeps its previous value when its field
     * is empty, but submission is refused in that case anyway.
     */
    private int num, mf, kz;
    private String[] need_dw;
    private String[] kz_dw;
    private ArrayAdapter<String> Spin_Ad;
    /**
     * Currently chosen unit texts, set to the first entry of each array in initView and replaced
     * in onItemSelected.
     */
    private String spin_numdw, spin_kzdw;
    /**
     * category stays empty until a picker choice is made, and while it is empty submission stops
     * at the category prompt.
     */
    private String detail, pic, category = "";
    private MyAppalication app;
    private String token;
    private LinearLayout linTop;
    private GridAdapter gridAdapter;
    //相册选取回来的路径组装
    private ArrayList<String> imagePaths;
    //选择图片回来的地址
    private ArrayList<String> url;
    private SharedPreferences share;
    private String p1, p2, p3, p4;
    private CustomToolBar tool;
    private String fl;
    private LinearLayout llBottom;
    private Utils utils;
    private View statues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_need);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Status status = new Status();
            status.setTranslucentStatus(window, true);
        }

        // utils and both unit arrays must exist before initView, which uses utils for the
        // status-bar view and builds the spinner adapters from need_dw and kz_dw.
        utils = new Utils();
        app = (MyAppalication) getApplication();
        token = app.getToken();
        flList = new ArrayList<>();
        array_fl = new ArrayList<>();
        need_dw = getResources().getStringArray(R.array.dingliang_dw);
        kz_dw = getResources().getStringArray(R.array.kz_dw);

        initView();
        // The category request starts only after the views exist, because its callback writes to
        // mTxtSelect when a choice is made.
        initFl();
    }

    private void initView() {

        // The three lists start empty here; pi and url then grow together in showImg, so one index
        // names the same photo in both.
        pi = new ArrayList<>();
        imagePaths = new ArrayList<>();
        url = new ArrayList<>();

        statues = findViewById(R.id.statues);
        utils.setTranslucentWindows(this, statues);

        mTxtSelect = (TextView) findViewById(R.id.txt_select);

        linTop = (LinearLayout) findViewById(R.id.lin_top);
        tool = (CustomToolBar) findViewById(R.id.tool);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        btnFb = (Button) findViewById(R.id.btn_fb);
        gvPhoto = (MyGridView) findViewById(R.id.gv_photo);
        txtTitle = (EditText) findViewById(R.id.txt_title);
        edtNum = (EditText) findViewById(R.id.edt_num);
        spinNumdw = (Spinner) findViewById(R.id.spin_numdw);

        txtDay3 = (TextView) findViewById(R.id.txt_day3);
        txtDay5 = (TextView) findViewById(R.id.txt_day5);
        txtDay7 = (TextView) findViewById(R.id.txt_day7);
        txtDay15 = (TextView) findViewById(R.id.txt_day15);
        txtMy = (TextView) findViewById(R.id.txt_my);
        txtXh = (TextView) findViewById(R.id.txt_xh);
        txtDd = (TextView) findViewById(R.id.txt_dd);
        edtCf = (EditText) findViewById(R.id.edt_cf);
        edtKz = (EditText) findViewById(R.id.edt_kz);
        edtMf = (EditText) findViewById(R.id.edt_mf);
        spinKzdw = (Spinner) findViewById(R.id.spin_kzdw);
        edtGg = (EditText) findViewById(R.id.edt_gg);
        edtXqdetial = (EditText) findViewById(R.id.edt_xqdetial);
        txtTextnum = (TextView) findViewById(R.id.txt_textnum);

        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });

        //数量单位下拉
        Spin_Ad = new ArrayAdapter<String>(this, R.layout.spin_textview, need_dw);
        spinNumdw.setAdapter(Spin_Ad);
        // The default unit is assigned directly because the listener is attached only afterwards,
        // so spin_numdw holds need_dw[0] from the start.
        spinNumdw.setSelection(0);
        spin_numdw = need_dw[0];
        spinNumdw.setOnItemSelectedListener(this);

        //控重单位下拉
        Spin_Ad = new ArrayAdapter<String>(this, R.layout.spin_textview, kz_dw);
        spinKzdw.setAdapter(Spin_Ad);
        spinKzdw.setSelection(0);
        spin_kzdw = kz_dw[0];
        spinKzdw.setOnItemSelectedListener(this);

        btnFb.setOnClickListener(this);
        txtDay3.setOnClickListener(this);
        txtDay5.setOnClickListener(this);
        txtDay7.setOnClickListener(this);
        txtDay15.setOnClickListener(this);
        txtMy.setOnClickListener(this);
        txtXh.setOnClickListener(this);
        txtDd.setOnClickListener(this);
        mTxtSelect.setOnClickListener(this);

        //添加默认Add图片
        imagePaths.add(0, "000000");
        // This first adapter shows only the add marker; loadAdpater later replaces it with a new
        // adapter every time photos are added.
        gridAdapter = new GridAdapter();
        gridAdapter.setListUrls(imagePaths);
        gvPhoto.setAdapter(gridAdapter);

        //+相册
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择图片
                if (imagePaths.get(position).equals("000000")) {
                    // Only the cell holding the marker opens the picker dialog; taps on photo
                    // cells are ignored here.
                    SelectHeadTools tools = new SelectHeadTools();
                    tools.openDialog(PublishNeedActivity.this, getTakePhoto());
                    tools.setLimit(1);
                }
            }
        });
    }


    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Picked images go to showImg after the base class has handled the result.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Appends each picked image's compressed path to url with an empty placeholder in pi, so both
     * lists keep the same length, then rebuilds the grid and uploads the first image of the
     * result. Reading images.get(0) requires the result to hold at least one image.
     */
    private void showImg(ArrayList<TImage> images) {
        Log.e("images", images.get(0).getCompressPath() + "");

        for (int i = 0; i < images.size(); i++) {
            url.add(images.get(i).getCompressPath());
            pi.add("");
            Log.e("for", "images" + images.get(i).getCompressPath());
        }

        //得到路径加载进Adpater
        loadAdpater(url);

        uploadhead(images.get(0).getCompressPath(), new File(images.get(0).getCompressPath()));


    }

    /**
     * Uploads one file. When the reply's status is "1", it stores the first returned path in pi at
     * the index where imagePath now sits in url. Because the path is the lookup key, the right
     * slot is found even if earlier photos were removed while the upload was running. Any other
     * status leaves the slot empty, so that photo is left out of pic at submit.
     */
    public void uploadhead(final String imagePath, File file) {
        UpImgPublish up = new UpImgPublish();
        up.setF(file);
        up.setPicturePath(imagePath);
        up.get("https://app.demand-market.example/upload/demand.do");
        up.setSetUpLoadImgspublish(new UpImgPublish.SetUpLoadImgspublish() {
            @Override
            public void getImgs(PublishUpimg publish_upimg) {

                if (publish_upimg.getStatus().equals("1")) {
                    ArrayList<String> data = publish_upimg.getData();

                    Log.e("data", "data" + data.size());

                    // 图片在上传返回前已删除时不再记录
                    if (url.contains(imagePath)) {
                        // Example: url = [a, b] and b's upload returns ["x"] before a's does, so
                        // pi becomes ["", "x"].
                        pi.set(url.indexOf(imagePath), data.get(0));
                    }
                    utils.toast(getApplicationContext(), publish_upimg.getMessage());

                }
            }
        });
    }


    //加载adpater,把url加进GridAdpater
    private void loadAdpater(ArrayList<String> paths) {
        // Rebuilds imagePaths as a copy of paths plus a trailing add marker when there are fewer
        // than nine photos, so the grid holds at most nine photos and photo i sits at grid
        // position i. Example: 8 paths give 9 cells with the marker last; 9 paths give 9 cells and
        // no marker.
        if (imagePaths.contains("000000")) {
            imagePaths.remove("000000");
        }
        imagePaths.clear();
        imagePaths.addAll(paths);

        if (imagePaths.size() < 9) {
            //判断GridAdapter是不是有添加按钮
            imagePaths.add("000000");
        }
        // A new adapter replaces the old one on every call, so the delete callback below is
        // attached again each time.
        gridAdapter = new GridAdapter();
        gridAdapter.setF(0);
        gridAdapter.setListUrls(imagePaths);
        gvPhoto.setAdapter(gridAdapter);

        //传递一个删除的接口给gridAdpater;
        gridAdapter.setDelete(new GridAdapter.Delete() {
            @Override
            public void onclick(View v,final int position) {
                // Removes the same index from all three lists to keep grid cell, local path and
                // uploaded path aligned; a photo deleted before its upload returns is then skipped
                // by uploadhead, because its path is gone from url. If no marker is left and the
                // count is under nine, the marker is added again: nine photos, delete one, eight
                // photos plus marker.
                imagePaths.remove(position);
                url.remove(position);
                pi.remove(position);
                if (!imagePaths.contains("000000")) {
                    if (imagePaths.size() < 9) {
                        //判断GridAdapter是不是有添加按钮
                        imagePaths.add("000000");
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Posts for the first-level category list. On a non-null response it appends each entry's id
     * and name to flList and array_fl and builds the picker over the names. On error only a log
     * line is written, so option stays null and tapping the category field does nothing.
     */
    private void initFl() {
        OkHttpUtils
                .post()
                .url("https://app.demand-market.example/other/findCategory1List.do")
                .build()
                .execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(findCategory1List response, int id) {
                        if (response != null) {
                            List<findCategory1List.DataBean> data = response.getData();
                            // Id and name of each entry go in at the same index, which the
                            // selection callback relies on.
                            for (int i = 0; i < data.size(); i++) {
                                flList.add(data.get(i).getCategory1_id());
                                array_fl.add(data.get(i).getCategory1_name());
                            }
                            option = new OptionsPickerView.Builder(PublishNeedActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    // options1 is the chosen row and indexes both lists: row 2
                                    // shows array_fl[2] and sends flList[2] as category.
                                    fl = array_fl.get(options1);
                                    category = flList.get(options1);
                                    mTxtSelect.setText(fl);
                                }
                            }).setTitleText("请选择分类")
                                    .setDividerColor(Color.BLACK)
                                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                                    .setContentTextSize(20)
                                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                                    .build();
                            option.setPicker(array_fl);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Each type or day button first resets its whole group to the grey style and then
        // highlights itself; in the other order the reset would grey out the new choice too.
        switch (v.getId()) {
            case R.id.txt_my: //买样
                productstype = "2"; //买样
                restartImage_3();
                txtMy.setBackgroundResource(R.drawable.biankuang_oval);
                txtMy.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case R.id.txt_xh: //现货
                productstype = "0"; //现货
                restartImage_3();
                txtXh.setBackgroundResource(R.drawable.biankuang_oval);
                txtXh.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case R.id.txt_dd: //订单
                productstype = "1"; //订单
                restartImage_3();
                txtDd.setBackgroundResource(R.drawable.biankuang_oval);
                txtDd.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case R.id.btn_fb:
                SaveDamand();
                break;
            case R.id.txt_day3:
                needday = 3;
                restartImage_5();
                txtDay3.setBackgroundResource(R.drawable.biankuang_oval);
                txtDay3.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case R.id.txt_day5:
                needday = 5;
                restartImage_5();
                txtDay5.setBackgroundResource(R.drawable.biankuang_oval);
                txtDay5.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case R.id.txt_day7:
                needday = 7;
                restartImage_5();
                txtDay7.setBackgroundResource(R.drawable.biankuang_oval);
                txtDay7.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case R.id.txt_day15:
                needday = 15;
                restartImage_5();
                txtDay15.setBackgroundResource(R.drawable.biankuang_oval);
                txtDay15.setTextColor(getResources().getColor(R.color.maincolor));
                break;

            case R.id.txt_select:
                // 分类列表尚未加载时选择器为空
                if (option != null) {
                    option.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts every day button back to the grey oval and secondary text colour, leaving no highlight
     * until the caller sets one.
     */
    private void restartImage_5() {
        txtDay3.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtDay3.setTextColor(getResources().getColor(R.color.minor_text2));
        txtDay5.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtDay5.setTextColor(getResources().getColor(R.color.minor_text2));
        txtDay7.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtDay7.setTextColor(getResources().getColor(R.color.minor_text2));
        txtDay15.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtDay15.setTextColor(getResources().getColor(R.color.minor_text2));
    }

    /**
     * Same reset for the three product-type buttons.
     */
    private void restartImage_3() {
        txtMy.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtMy.setTextColor(getResources().getColor(R.color.minor_text2));
        txtDd.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtDd.setTextColor(getResources().getColor(R.color.minor_text2));
        txtXh.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtXh.setTextColor(getResources().getColor(R.color.minor_text2));
    }

    /**
     * Reads the form into fields and fills defaults for blank optional items: width 150, weight 0,
     * composition and details "未说明". Numbers are read with Integer.parseInt, so their text must be
     * a whole number within int range.
     */
    private void SaveDamand() {
        pname = txtTitle.getText().toString();
        cf = edtCf.getText().toString();
        if (!TextUtils.isEmpty(edtNum.getText().toString())) {
            num = Integer.parseInt(edtNum.getText().toString());
        }
        detail = edtXqdetial.getText().toString();
        if (TextUtils.isEmpty(edtMf.getText().toString())) {
            mf = 150;
        } else {
            mf = Integer.parseInt(edtMf.getText().toString());
        }

        if (detail.equals("")) {
            detail = "未说明";
        }
        if (TextUtils.isEmpty(edtKz.getText().toString())) {
            kz = 0;
        } else {
            kz = Integer.parseInt(edtKz.getText().toString());
        }

        if (cf.equals("")) {
            cf = "未说明";
        }


        // Joins the uploaded paths in pi, skipping empty slots, by prepending each one, so they
        // come out in reverse order: pi = [a, "", b] builds "b,a," and the trailing comma is then
        // cut to give "b,a".
        pic = "";
        for (int i = 0; i < pi.size(); i++) {
            if (!TextUtils.isEmpty(pi.get(i))) {
                pic = pi.get(i) + "," + pic;
            }
        }
        if (!TextUtils.isEmpty(pic)) {
            pic = pic.substring(0, pic.length() - 1);
        }

        // Checks run in a fixed order: uploaded picture, name, quantity, category; the first
        // missing item shows its prompt and nothing is sent.
        Publish publish = new Publish();
        if (!TextUtils.isEmpty(pic)) {
            if (!TextUtils.isEmpty(pname)) {
                if (!TextUtils.isEmpty(edtNum.getText().toString())) {
                    if (!TextUtils.isEmpty(category)) {
                        publish.saveDemand(token, pic, pname, detail, productstype, mf, kz, spin_kzdw, spin_numdw, num, needday, cf,
                                "" + category);

                        publish.setSetPublishCQ(new Publish.SetPublishCQ() {
                            @Override
                            public void gettype(Baojia baojia) {
                                //发布未成功时提示原因，保留已填内容
                                if (!baojia.getStatus().equals("1")) {
                                    utils.toast(getApplicationContext(), baojia.getMessage());
                                    return;
                                }
                                // On success the screen closes and a new instance of this activity
                                // starts, which shows an empty form.
                                utils.toast(getApplicationContext(), "发布成功");
                                finish();
                                Intent intent=new Intent(getApplicationContext(),PublishNeedActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        utils.toast(getApplicationContext(), "请选择需求分类");
                    }
                } else {
                    utils.toast(getApplicationContext(), "请填写需求数量");
                }
            } else {
                utils.toast(getApplicationContext(), "请填写需求名称");
            }
        } else {
            utils.toast(getApplicationContext(), "请上传图片");
        }
    }

    /**
     * Updates the unit string of whichever spinner changed; any other AdapterView falls through to
     * the default case.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // 按下拉框本身区分，view 只是选中的条目
        switch (parent.getId()) {
            case R.id.spin_numdw: //数量单位
                spin_numdw = parent.getItemAtPosition(position).toString();
                break;
            case R.id.spin_kzdw: //控重单位
                spin_kzdw = parent.getItemAtPosition(position).toString();
                break;
            default:
                break;
        }

    }

    /**
     * Nothing to do: the last chosen unit strings stay as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The back key closes the screen directly and returns true so the event is consumed; every
     * other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
