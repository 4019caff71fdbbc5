/*
 * Shows one order to the seller and lets them revise its total and postage. onCreate starts two
 * independent requests: one fills the category list in cates, and the order-details request fills
 * every text and decides, by order status, which panels are shown. Tapping the edit row swaps the
 * postage and total texts for number fields. The confirm row sends the typed values through
 * update, which switches back to the texts only when the server answers with status "1". The
 * shipping row opens FHActivity for the same order.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.GsonMyOrder;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.NumbeEditText;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;

public class SellrOdersDetailActivity extends BaseActivity implements View.OnClickListener{

    private CustomToolBar top;
    private TextView txtType;

    private TextView txtName,txtPhone;
    private TextView txtAddr,txtQr;

    private RoundImageView imgP;
    private TextView txtPn,txtPl,txtPp,txtNum,txtSpzj,txtYf,txtSfje,txtDdbh,txtXdsj,txtFhsj,txtConfirmthgoods;
    private MyAppalication app;

    private LinearLayout bottom;
    private String token,productsordersid;

    private GsonMyOrder.DataBean data;
    private Utils utils;
    private List<findCategory1List.DataBean> cates;
    private EditText edtMjly,edtYf,edtSfje;
    private LinearLayout relEdit;
    /**
     * The last known postage and order total. They are filled from the order response, overwritten
     * by update, and used to prefill the edit fields.
     */
    private double postage,ordertotalprice;
    private String total,post;
    private RelativeLayout relQr,relFh;

    private LinearLayout linWl;
    private TextView wlgs,wldh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_sellr_oders_detail);
        utils = new Utils();
        // Fills cates, which the order response uses to turn the product's category code into the
        // text for txtPl.
        initCate1();
        app = (MyAppalication) getApplication();
        token = app.getToken();
        // The order id comes only from the intent extra and is sent, together with token, to both
        // getOrderInfo and altPrice.
        productsordersid = getIntent().getStringExtra("productsordersid");
        initView();
        initData();
    }

    public void initCate1() {
        OkHttpUtils.post().url("https://app.shop.example/other/findCategory1List.do").build().execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "" + e.getMessage());
            }

            @Override
            public void onResponse(findCategory1List response, int id) {
                if (response != null) {
                    cates = response.getData();
                }
            }
        });
    }


    private void initData(){
        OkHttpUtils.post().url("https://app.shop.example/order/getOrderInfo.do").addParams("token",token)
                .addParams("orderid",productsordersid).build().execute(new GenericsCallback<GsonMyOrder>(new JsonGenericsSerializator()) {
            // This callback field shadows the activity's productsordersid, so the assignment in
            // onResponse writes here, and the activity keeps the id it took from the intent.
            private String productsordersid;

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "onError"+e.getMessage());
            }

            @Override
            public void onResponse(GsonMyOrder response, int id) {
                // Views change only when the status is "1"; any other answer leaves the layout's
                // defaults in place.
                if (response.getStatus().equals("1")){
                    data = response.getData();
                    productsordersid = data.getProductsordersid();
                    String ordersstatus = data.getOrdersstatus();
                    txtType.setText(utils.getordersstatus(ordersstatus));
                    txtDdbh.setText("订单编号："+data.getDemandorderid());
                    txtXdsj.setText("订单时间："+utils.gettime_all(data.getOrderstime()));
                    // Status picks the panels: "0" hides shipping time and logistics; "1" does the
                    // same and also shows the shipping row; "3" shows shipping time plus the
                    // logistics company and number; any other status shows shipping time only.
                    if (ordersstatus.equals("0")){
                        txtFhsj.setVisibility(View.GONE);
                        linWl.setVisibility(View.GONE);
                    }else if (ordersstatus.equals("1")){
                        relFh.setVisibility(View.VISIBLE);
                        txtFhsj.setVisibility(View.GONE);
                        linWl.setVisibility(View.GONE);
                    }else if (ordersstatus.equals("3")){
                        linWl.setVisibility(View.VISIBLE);
                        txtFhsj.setVisibility(View.VISIBLE);
                        wlgs.setText("物流公司："+data.getLogisticscompany());
                        wldh.setText("物流单号："+data.getLogisticsnum());
                    }else {
                        linWl.setVisibility(View.GONE);
                        txtFhsj.setVisibility(View.VISIBLE);
                    }
                    // Only status "0" offers the price-edit row.
                    if (ordersstatus.equals("0")){
                        relEdit.setVisibility(View.VISIBLE);
                    }else {
                        relEdit.setVisibility(View.GONE);
                    }
                    // Set for every status, but the text is visible only when the status is
                    // neither "0" nor "1".
                    txtFhsj.setText("发货时间："+utils.gettime_all(data.getDeliverytime()));
                    txtName.setText(data.getReceiver());
                    txtPhone.setText(data.getReceivephone());
                    txtAddr.setText(data.getReceiveaddr());
                    utils.getbigimg_list(getApplicationContext(),utils.getsplitefirst(data.getProductspic()),imgP);
                    txtPn.setText(data.getProductsname());
                    txtPl.setText(utils.getcategory(cates,data.getProductscategory()+""));
                    txtPp.setText("￥"+data.getProductsprice());
                    txtNum.setText("x"+data.getProductsnum());
                    txtSpzj.setText("￥"+data.getProductstotalprice());
                    postage = data.getPostage();
                    // postage is a double appended as it stands, so a postage of 8 shows as
                    // "￥8.0".
                    txtYf.setText("￥"+postage);
                    ordertotalprice = data.getOrdertotalprice();
                    txtSfje.setText("￥"+ordertotalprice);
                }
            }
        });
    }
    private void initView() {
        linWl = (LinearLayout) findViewById(R.id.lin_wl);
        wlgs = (TextView) findViewById(R.id.wlgs);
        wldh = (TextView) findViewById(R.id.wldh);
        edtYf = (NumbeEditText) findViewById(R.id.edt_yf);
        edtSfje = (NumbeEditText) findViewById(R.id.edt_sfje);
        relFh = (RelativeLayout) findViewById(R.id.rel_fh);
        relQr = (RelativeLayout) findViewById(R.id.rel_qr);
        top = (CustomToolBar)findViewById(R.id.top);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        txtConfirmthgoods = (TextView)findViewById(R.id.txt_confirmthgoods);
        txtType = (TextView) findViewById(R.id.txt_type);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtPhone = (TextView) findViewById(R.id.txt_phone);
        txtAddr = (TextView) findViewById(R.id.txt_addr);
        relEdit = (LinearLayout) findViewById(R.id.rel_edit);

        imgP = (RoundImageView) findViewById(R.id.img_p);
        txtPn = (TextView) findViewById(R.id.txt_pn);
        txtPl = (TextView) findViewById(R.id.txt_pl);
        txtPp = (TextView) findViewById(R.id.txt_pp);
        txtNum = (TextView) findViewById(R.id.txt_num);
        txtSpzj = (TextView) findViewById(R.id.txt_spzj);
        txtYf = (TextView) findViewById(R.id.txt_yf);
        txtSfje = (TextView) findViewById(R.id.txt_sfje);
        txtQr = (TextView) findViewById(R.id.txt_qr);

        txtDdbh = (TextView) findViewById(R.id.txt_ddbh);
        txtXdsj = (TextView) findViewById(R.id.txt_xdsj);
        txtFhsj = (TextView) findViewById(R.id.txt_fhsj);

        edtMjly = (EditText) findViewById(R.id.edt_mjly);

        top.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        // All three rows share this activity's onClick, which tells them apart by view id.
        relEdit.setOnClickListener(this);
        relFh.setOnClickListener(this);
        relQr.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_fh:
                Intent it = new Intent(getApplicationContext(), FHActivity.class);
                it.putExtra("sordersid",productsordersid);
                startActivity(it);
                break;
            case R.id.rel_edit:
                // Shows the confirm row and replaces the postage and total texts with editable
                // fields, prefilled from the stored doubles; for example, a postage of 8.0
                // prefills "8.0".
                relQr.setVisibility(View.VISIBLE);
                edtYf.setVisibility(View.VISIBLE);
                edtYf.setText(""+postage);
                txtYf.setVisibility(View.GONE);
                edtSfje.setVisibility(View.VISIBLE);
                edtSfje.setText(""+ordertotalprice);
                txtSfje.setVisibility(View.GONE);
                break;
            case R.id.rel_qr:
                update();
                break;
        }
    }

    private void update(){
        // Both fields are parsed with Double.parseDouble; empty or non-numeric input is refused
        // with a toast before any value is changed or any request is sent.
        try {
            Double.parseDouble(edtSfje.getText().toString());
            Double.parseDouble(edtYf.getText().toString());
        } catch (NumberFormatException e) {
            utils.toast(getApplicationContext(), "请将信息填写完整");
            return;
        }
        // The total is compared to zero through BigDecimal, which ignores scale, so any input
        // equal to zero ("0", "0.00") is sent as 0.10. Inputs such as "0.001" or negative numbers
        // are sent as typed.
        ordertotalprice = Double.parseDouble(edtSfje.getText().toString());
        double zero = 0.00;
        BigDecimal b1 = new BigDecimal(ordertotalprice);
        BigDecimal b2 = new BigDecimal(zero);
        int i = b1.compareTo(b2);
        if (i == 0){
            ordertotalprice = 0.10;
        }
        // Both fields are overwritten before the request is sent. If the server does not answer
        // with status "1", the texts still show the old values, but the next tap on the edit row
        // prefills the typed ones.
        postage = Double.parseDouble(edtYf.getText().toString());
        // The prices are sent as strings built from doubles, so a total of 0.10 goes out as "0.1".
        OkHttpUtils.post().url("https://app.shop.example/order/altPrice.do").addParams("token",token).addParams("orderid",productsordersid)
                .addParams("altOrderTotalPrice",""+ordertotalprice)
                .addParams("postage",""+postage).build().execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "" + e.getMessage());
            }

            @Override
            public void onResponse(Baojia response, int id) {
                if (response != null) {
                    // On success the confirm row and edit fields are hidden, and the texts show
                    // the values that were just sent.
                    if (response.getStatus().equals("1")){
                        relQr.setVisibility(View.GONE);
                        edtYf.setVisibility(View.GONE);
                        txtYf.setText(""+postage);
                        txtYf.setVisibility(View.VISIBLE);
                        edtSfje.setVisibility(View.GONE);
                        txtSfje.setText(""+ordertotalprice);
                        txtSfje.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private static final int DECIMAL_DIGITS = 2;
}
