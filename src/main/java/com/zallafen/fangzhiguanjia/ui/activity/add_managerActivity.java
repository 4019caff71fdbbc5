/*
 * Lets the user enter a new shipping address. Consignee, phone and street detail come from three
 * text fields. Province, city and district are chosen in a three-level picker built from a bundled
 * JSON file. parseJson fills three parallel lists once, and getaddress shows the picker and stores
 * the chosen names in prov, citys and area. The default toggle flips flag between "1" and "0". The
 * toolbar's right button runs DoBussiness, which sends everything with the session token through
 * Save_addr and, on success, opens MyAddressActivity and closes this screen.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.AddAddr;
import com.zallafen.fangzhiguanjia.okhttputils.Save_addr;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.ProvinceBean;
import com.zallafen.fangzhiguanjia.utils.JsonFileReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class add_managerActivity extends Base {

    private CustomToolBar tool;
    private EditText edt1;
    private EditText edt2;
    private TextView txt31;
    private EditText edt4;
    private OptionsPickerView pvOptions;
    /**
     * Province names in file order. Index i here lines up with cityList.get(i) and
     * districtList.get(i), so the picker's three positions index all three lists together.
     */
    private ArrayList<String> provinceBeanList = new ArrayList<>();
    /**
     * One list of city names per province, in the same order as provinceBeanList.
     */
    private ArrayList<List<String>> cityList = new ArrayList<>();
    /**
     * District names per province and then per city; for example, districtList.get(0).get(2) holds
     * the districts of the third city of the first province.
     */
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    private String address, token;
    private TextView txtMoren;
    /**
     * Default-address flag, sent to the server as a string: "1" while the checked drawable is
     * shown and "0" while the unchecked one is shown.
     */
    private String flag;
    /**
     * prov, citys and area stay null until a picker selection is made; the picker always sets all
     * three together, so DoBussiness checks only prov.
     */
    private String prov;
    private String citys;
    private String area;
    private int flags;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.txt_3_1:
                getaddress(this, txt31);
                break;

            case R.id.txt_moren:
                // The flag and the right-hand drawable are flipped together so the shown check
                // state matches what will be sent. setBounds is required because
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, needs drawables
                // that already have bounds.
                if (this.flag.equals("0")) {
                    this.flag = "1";
                    Drawable drawable = getResources().getDrawable(R.drawable.addr_checkd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txtMoren.setCompoundDrawables(null, null, drawable, null);
                } else {
                    this.flag = "0";
                    Drawable drawable = getResources().getDrawable(R.drawable.addr_un);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txtMoren.setCompoundDrawables(null, null, drawable, null);
                }
                break;

        }
    }

    @Override
    public void initParms(Intent it) {
        // Defaults to "1", so an address saved without touching the toggle is sent with the flag
        // set.
        this.flag = "1";
        this.token = ((MyAppalication) getApplication()).getToken();
        this.flags = it.getFlags();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_manager;
    }

    @Override
    public void initView(View view) {
        tool = $(R.id.tool);
        edt1 = $(R.id.edt_1);
        edt2 = $(R.id.edt_2);
        txt31 = $(R.id.txt_3_1);
        edt4 = $(R.id.edt_4);
        txtMoren = $(R.id.txt_moren);
    }

    @Override
    public void setListener() {
        txt31.setOnClickListener(this);
        txtMoren.setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        tool.setRighttvOnClick(new CustomToolBar.SetRighttvOnClick() {
            @Override
            public void onclick(View view) {
                DoBussiness();
            }
        });
    }

    private void DoBussiness() {
        String consignee = edt1.getText().toString();
        String phone = edt2.getText().toString();
        String Detailed_Address = edt4.getText().toString();
        // An empty text field, or no region chosen yet, only shows a toast and sends nothing.
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(Detailed_Address)
                || TextUtils.isEmpty(prov)) {
            showToast("请将信息填写完整");
        } else {

            Save_addr save = new Save_addr();
            // The result arrives through the getpca listener set just below. On it the screen
            // shows R.string.cg, opens the address list, and finishes, so Back does not return to
            // the filled-in form.
            save.getdata(token, prov, citys, area, Detailed_Address, consignee, phone, this.flag);
            save.setGetp(new Save_addr.getpca() {
                @Override
                public void get(AddAddr o) {
                    Toast.makeText(getApplicationContext(), R.string.cg, Toast.LENGTH_SHORT).show();
                    Intent it = new Intent(add_managerActivity.this, MyAddressActivity.class);
                    startActivity(it);
                    finish();
                }
            });
        }


    }

    public void getaddress(Context context, final TextView view) {
        // 省市区数据只解析一次，避免重复打开时列表重复
        if (provinceBeanList.isEmpty()) {
            String province_data_json = JsonFileReader.getJson(context);
            parseJson(province_data_json);
        }
        // A new picker is built on every tap, but it always reads the same three lists filled by
        // parseJson.
        pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = provinceBeanList.get(options1)
                        + cityList.get(options1).get(options2)
                        + districtList.get(options1).get(options2).get(options3);
                prov = provinceBeanList.get(options1);
                citys = cityList.get(options1).get(options2);
                area = districtList.get(options1).get(options2).get(options3);
                view.setText(address);

            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Passing all three lists links them as cascading columns, so the city and district
        // columns follow the selected province and city.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);
        pvOptions.show();
    }

    /**
     * Expects an array of objects, each with "name" and a "city" array. Each city has a "name" and
     * an "area" array of strings. The cities and districts built for a province are appended
     * together, which keeps the indices aligned. A JSONException is printed and ends parsing,
     * keeping whatever was added before it.
     */
    public void parseJson(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject provinceObject = jsonArray.optJSONObject(i);
                String provinceName = provinceObject.getString("name");
                ProvinceBean provinceBean = new ProvinceBean(provinceName);
                provinceBeanList.add(provinceBean.getName());

                JSONArray cityArray = provinceObject.optJSONArray("city");
                ArrayList<String> cities = new ArrayList<>();
                ArrayList<List<String>> districts = new ArrayList<>();
                // optJSONArray returns null when a key is missing, so every province needs a
                // "city" array and every city an "area" array.
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.optJSONObject(j);
                    String cityName = cityObject.optString("name");
                    cities.add(cityName);

                    ArrayList<String> district = new ArrayList<>();
                    JSONArray areaArray = cityObject.optJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        String areaName = areaArray.getString(k);
                        district.add(areaName);
                    }
                    districts.add(district);
                }
                districtList.add(districts);
                cityList.add(cities);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
