/*
 * Lets the user quote on a purchase demand whose id arrives as the "demandid" intent extra: they
 * pick a product source, enter a price, a supply amount with a unit and a note, and attach photos.
 * Each picked photo is shown in a grid and uploaded at once. url holds the local paths, pi the
 * uploaded paths at the same indexes, and imagePaths the grid's cells, which add a "000000" entry
 * that opens the picker. getbaijia joins the uploaded paths, checks the inputs and posts the quote
 * with the session token, and a dialog then offers another quote or the list of the user's quotes.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.GridAdapter;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.UpImgPublish;
import com.zallafen.fangzhiguanjia.ui.view.CustomDialog;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.NumbeEditText;
import com.zallafen.fangzhiguanjia.utils.MyPicture;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zallafen.fangzhiguanjia.utils.photo.SelectHeadTools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 我要报价
 *
 */

public class OfferActivity extends TakePhotoActivity implements View.OnClickListener {
    private MyAppalication app;
    private CustomToolBar tool;
    private LinearLayout llBottom;
    private Button btnBj;
    private PopupWindow mPopupWindow;
    private NumbeEditText edtBj;
    private EditText edtBjdetail, edtGyl;
    private TextView gylDw;
    private Spinner spinBjdw;
    private ArrayAdapter<String> Spin_Ad;
    private String spin_moneydw, bjdetail, spin_kzdw;
    private CustomDialog.Builder builder;
    private Intent it;
    /**
     * Set to the running screen in onCreate, so other code can reach it through the class.
     */
    public static OfferActivity instance = null;
    private TextView txtMy, txtDd, txtXh;
    /**
     * Sent as productstype: txt_xh sets "0", txt_dd "1" and txt_my "2", and it stays "0" until a
     * chip is tapped.
     */
    private String Sourcetype="0";
    private EditText note;
    private String[] bj_dw;
    private String token;
    private MyPicture myPicture;
    private ArrayList<String> imagePaths;
    private View sussesPop;
    private PopupWindow sussesPopWindow;
    private GridView gvPhoto;
    private GridAdapter gridAdapter;
    private View statues;
    private Utils utils;
    /**
     * Server paths of uploaded photos, index-aligned with url; an entry stays empty until its
     * upload answers, and getbaijia skips empty entries.
     */
    private ArrayList<String> pi ;
    private String pic,bj,gyl,demandid,p1,p2,p3,p4,cf;
    private int mf,b,kz;
    /**
     * Local compressed paths of the photos shown, in pick order.
     */
    private ArrayList<String> url;
    private View mpopview;
    private Bitmap bitmap;
    private File file ;
    String path="";
    private int RESULT_LOAD_IMAGE = 1;
    private String trim="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        utils=new Utils();
        url=new ArrayList<>();
        app=(MyAppalication)getApplication();
        // The token is read once here and sent with the quote in getbaijia.
        token=app.getToken();
        demandid=getIntent().getStringExtra("demandid");
        instance = this;
        initView();
    }
    private void initView() {
        myPicture =new MyPicture();
        imagePaths=new ArrayList<>();
        pi= new ArrayList<String>();
        statues=findViewById(R.id.statues);
        utils.setTranslucentWindows(this,statues);
        tool = (CustomToolBar) findViewById(R.id.tool);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        btnBj = (Button) findViewById(R.id.btn_bj);
        gvPhoto = (GridView) findViewById(R.id.gv_photo);
        edtBj = (NumbeEditText) findViewById(R.id.edt_bj);
        spinBjdw = (Spinner) findViewById(R.id.spin_bjdw);
        txtMy = (TextView) findViewById(R.id.txt_my);
        txtXh = (TextView) findViewById(R.id.txt_xh);
        txtDd = (TextView) findViewById(R.id.txt_dd);
        edtGyl = (EditText) findViewById(R.id.edt_gyl);
        gylDw = (TextView) findViewById(R.id.gyl_dw);
        edtBjdetail = (EditText) findViewById(R.id.edt_bjdetail);

        txtDd.setOnClickListener(this);
        txtMy.setOnClickListener(this);
        txtXh.setOnClickListener(this);
        btnBj.setOnClickListener(this);

        bj_dw = getResources().getStringArray(R.array.dingliang_dw);
        Spin_Ad = new ArrayAdapter<String>(this, R.layout.spin_textview, bj_dw);
        spinBjdw.setAdapter(Spin_Ad);
        spinBjdw.setSelection(0);
        // spin_moneydw is sent as productssupplyunit. It starts as the first unit, so a quote made
        // without touching the spinner still carries one, and the label beside the supply field
        // mirrors it.
        spin_moneydw = bj_dw[0];
        gylDw.setText(spin_moneydw);
        spinBjdw.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spin_moneydw = parent.getItemAtPosition(position).toString();
                gylDw.setText(spin_moneydw);
                Log.e("spin_moneydw",spin_moneydw);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        String[] kz_dw = getResources().getStringArray(R.array.kz_dw);
        Spin_Ad = new ArrayAdapter<String>(this, R.layout.spin_textview, kz_dw);
        spin_kzdw = kz_dw[0];

        // The grid starts with a single "000000" entry, and the click listener below treats only
        // that entry as a request to add a photo.
        imagePaths.add(0,"000000");
        gridAdapter=new GridAdapter();
        gridAdapter.setListUrls(imagePaths);
        gvPhoto.setAdapter(gridAdapter);
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(imagePaths.get(position).equals("000000")){
                    SelectHeadTools s=new SelectHeadTools();
                    // Opens the photo-source dialog with TakePhotoActivity's TakePhoto, whose
                    // result comes back through takeSuccess, takeFail or takeCancel.
                    s.openDialog(OfferActivity.this,getTakePhoto());
                    s.setLimit(1);
                }
            }
        });

        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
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
        super.takeSuccess(result);
        showImg(result.getImages());

    }

    /**
     * Appends each picked image's compressed path to url with an empty pi slot, rebuilds the grid
     * from url, then uploads only the first image of this pick. It expects at least one image,
     * since it reads images.get(0).
     */
    private void showImg(ArrayList<TImage> images) {
        Log.e("images", ""+images.get(0).getCompressPath());
        for (int i=0 ;i<images.size();i++){
            url.add(images.get(i).getCompressPath());
            pi.add("");  // its uploaded path once the upload answers, at the same index as in url

            Log.e("for", "images"+images.get(i).getCompressPath());
        }
        loadAdpater(url);

        uploadhead(images.get(0).getCompressPath(),new File(images.get(0).getCompressPath()));
    }
    /**
     * Uploads one file, and when the server answers, writes the first path in its data into pi at
     * the slot whose url entry equals img. indexOf returns the first match, so if the same local
     * path was picked twice, the first slot receives it. The toast shows the server's message
     * whatever it reports.
     */
    public void uploadhead(final String img,File f){
        UpImgPublish up = new UpImgPublish();

        up.setF(f);
        up.setPicturePath(img);

        Log.e("cropFileshowImg", ""+f);
        Log.e("imagePath", ""+img);
        up.get("https://app.fabric-butler.example/upload/demandPrice.do");
        up.setSetUpLoadImgspublish(new UpImgPublish.SetUpLoadImgspublish() {
            @Override
            public void getImgs(PublishUpimg publish_upimg) {
                if (url.indexOf(img) >= 0) {  // not deleted while uploading
                    pi.set(url.indexOf(img), publish_upimg.getData().get(0));
                }
                utils.toast(getApplicationContext(), publish_upimg.getMessage());
            }
        });
    }
    /**
     * Rebuilds imagePaths from paths and appends the "000000" entry only while fewer than nine
     * photos are listed, so nine photos remove the add cell. With 8 photos the grid has 9 cells,
     * one of them the add entry; with 9 photos it also has 9 cells, but none adds. A new adapter
     * is set each time.
     */
    private void loadAdpater(ArrayList<String> paths){
        if(imagePaths.contains("000000")){
            imagePaths.remove("000000");
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        if(imagePaths.size()<9){
            imagePaths.add("000000");
        }
        gridAdapter=new GridAdapter();
        gridAdapter.setListUrls(imagePaths);
        gridAdapter.setF(0);
        gvPhoto.setAdapter(gridAdapter);
        // Position p indexes imagePaths, and because the "000000" entry is always last, the same p
        // points at the photo's entries in url and pi, so removing from all three keeps them
        // aligned. pi.remove is skipped when pi is empty.
        gridAdapter.setDelete(new GridAdapter.Delete() {
            @Override
            public void onclick(View v, int p) {
            //点击删除和刷新方法
                imagePaths.remove(p);
                url.remove(p);
                if(pi.size()>=1){
                    pi.remove(p);
                }
                // Once a deletion drops the count below nine, the add entry returns at the end.
                if(!imagePaths.contains("000000")){
                    if(imagePaths.size()<9){
                        imagePaths.add("000000");
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 报价
            case R.id.btn_bj:
                getbaijia();
                break;
            case R.id.txt_my:
                // restartImage greys all three source chips before the tapped one is highlighted,
                // so only one appears selected.
                restartImage();
                txtMy.setBackgroundResource(R.drawable.biankuang_oval);
                txtMy.setTextColor(getResources().getColor(R.color.maincolor));
                Sourcetype="2";

                break;
            case R.id.txt_xh:
                restartImage();
                txtXh.setBackgroundResource(R.drawable.biankuang_oval);
                txtXh.setTextColor(getResources().getColor(R.color.maincolor));
                Sourcetype="0";
                break;
            case R.id.txt_dd:
                restartImage();
                txtDd.setBackgroundResource(R.drawable.biankuang_oval);
                txtDd.setTextColor(getResources().getColor(R.color.maincolor));
                Sourcetype="1";
                break;
        }

    }

    private void restartImage() {
        txtMy.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtMy.setTextColor(getResources().getColor(R.color.minor_text2));
        txtDd.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtDd.setTextColor(getResources().getColor(R.color.minor_text2));
        txtXh.setBackgroundResource(R.drawable.biankuang_oval_hui);
        txtXh.setTextColor(getResources().getColor(R.color.minor_text2));
    }

    // 数字报价
    public void getbaijia() {
            bj = edtBj.getText().toString();
            bjdetail = edtBjdetail.getText().toString();
            gyl = edtGyl.getText().toString();
        // A blank note is sent as "未说明", so the note parameter is never empty.
        if (bjdetail.equals("")) {
            bjdetail = "未说明";
        }
        // Each non-empty uploaded path is put in front of the text so far with a trailing comma,
        // which reverses the order. For example, pi ["a", "", "b"] gives "b,a,", and the substring
        // below cuts the last comma to give "b,a". Photos whose upload has not answered are left
        // out.
        pic="";
        for(int i =0 ;i<pi.size();i++){
            if(!TextUtils.isEmpty(pi.get(i))){
                pic=pi.get(i)+","+pic;
            }
        }if(!TextUtils.isEmpty(pic)){
            pic = pic.substring(0,pic.length() -1);
        }

            // The checks run in the order photos, price, supply, and only the first missing one is
            // reported; nothing is sent until all three are present.
            if (!TextUtils.isEmpty(pic)) {
                if (!TextUtils.isEmpty(bj)){
                    if (!TextUtils.isEmpty(gyl)) {
                        // Postage is always sent as "0".
                        OkHttpUtils.post().url("https://app.fabric-butler.example/demandPrice/saveDemandPrice.do")

                                .addParams("token", token)
                                .addParams("buytextilesdemandid", demandid)
                                .addParams("productstype", Sourcetype)
                                .addParams("productsprice", "" + bj)
                                .addParams("productssupply", "" + gyl)
                                .addParams("productssupplyunit", spin_moneydw)
                                .addParams("postage", "0")
                                .addParams("productspic", pic)
                                .addParams("note", bjdetail).build()
                                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                                    // A failed request is only logged; the form stays filled and
                                    // the button can be pressed again.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("onError",""+e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(Baojia response, int id) {
                                        // Only status "1" counts as success; any other status
                                        // shows nothing.
                                        if (response.getStatus().equals("1")) {
                                            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                                            btnBj.setText(R.string.zzbj);
                                            Baojia_successAlert();
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(getApplicationContext(), "供应量不能为空", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "报价不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "请添加图片", Toast.LENGTH_SHORT).show();
            }


    }

    //报价成功提示
    private void Baojia_successAlert() {
        builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.ts);
        builder.setMessage(R.string.bjcg);
        builder.setNegativeButton(R.string.goon, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Continuing restarts this screen with the same demandid, which gives an empty
                // form, and finishes the current one.
                it = new Intent(OfferActivity.this, OfferActivity.class);
                it.putExtra("demandid", demandid);
                startActivity(it);
                finish();
            }
        });
        builder.setPositiveButton(R.string.ckbj, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The other button opens MyOfferActivity and also closes this screen.
                it = new Intent(getApplicationContext(), MyOfferActivity.class);
                startActivity(it);
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        finish();
    }
}
