/*
 * Edits an existing delivery address. initParms reads the saved address, recipient, phone, region
 * and default flag from the launching Intent, initView fills the form from those fields, and the
 * toolbar's right button posts the edited values through updata_moren. Tapping the region text
 * opens a three-level province/city/district picker built from a bundled JSON file, which updates
 * prov, citys and area. Tapping the default text toggles flag between "1" and "0" with a matching
 * icon. On success the activity opens MyAddressActivity and finishes itself.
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.UpdataAddr;
import com.zallafen.fangzhiguanjia.okhttputils.updata_moren;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.ProvinceBean;
import com.zallafen.fangzhiguanjia.utils.JsonFileReader;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改 地址
 */

public class AddreditActivity extends Base {

    private MyAppalication app;
    /**
     * prov, citys and area start from the Intent and are replaced by the picker, so a submit sends
     * the picked region if one was chosen and the original region otherwise.
     */
    private String token , phone,addr, flag,receiveaddrid,defaultaddr,receiver,prov,citys,area ,address;
    private Utils utils;

    /**
     * The three lists are parallel by index: provinceBeanList[i] names a province, cityList[i]
     * holds its cities, and districtList[i][j] holds the districts of city j in that province.
     */
    private ArrayList<String> provinceBeanList = new ArrayList<>();    //省
    private ArrayList<List<String>> cityList = new ArrayList<>() ;     //市
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();//区
    private EditText edt1;
    private EditText edt2;
    private EditText edt4;
    private TextView txt31 ,txtMoren;
    private CustomToolBar tool;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.txt_3_1:
                getaddress(this,txt31);
                break;
            case R.id.txt_moren:
                // flag holds the current default choice and is what gets submitted; defaultaddr
                // keeps the value from the Intent and is not changed here.
                if (flag.equals("1")){  //默认收货地址
                    Drawable drawable = getResources().getDrawable(R.drawable.addr_un);//设置图片
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//---必须设置图片大小否则不显示
                    txtMoren.setCompoundDrawables(null,null, drawable,null);
                    flag  = "0";
                }else {
                    Drawable drawable = getResources().getDrawable(R.drawable.addr_checkd);//设置图片
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//---必须设置图片大小否则不显示
                    txtMoren.setCompoundDrawables(null,null, drawable,null);
                    flag="1";
                }
                break;
        }
    }

    @Override
    public void initParms(Intent it) {
        // Starts at "0", but initView overwrites it from defaultaddr, so initParms must run before
        // initView or defaultaddr is still null when initView reads it.
        flag = "0";
        app = (MyAppalication) getApplication();
        token = app.getToken();
        utils = new Utils();
            addr = it.getStringExtra("addr");
            defaultaddr = it.getStringExtra("defaultaddr");  //是否是默认收货地址  0  1
            phone = it.getStringExtra("phone");
            receiveaddrid = it.getStringExtra("receiveaddrid") ;
            receiver = it.getStringExtra("receiver");
            prov = it.getStringExtra("province");
            citys = it.getStringExtra("city");
            area = it.getStringExtra("area");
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
        edt1.setText(receiver);
        edt2.setText(phone);
        // The region parts are concatenated without separators, and a missing extra shows up as
        // the text "null" because string concatenation renders null that way.
        String s = prov+citys+area;
        txt31.setText(s);
        edt4.setText(addr);
        if (defaultaddr.equals("1")){
            Drawable drawable = getResources().getDrawable(R.drawable.addr_checkd);//设置图片
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//---必须设置图片大小否则不显示
            txtMoren.setCompoundDrawables(null,null, drawable,null);
            flag = "1";
        }else {
            Drawable drawable = getResources().getDrawable(R.drawable.addr_un);//设置图片
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//---必须设置图片大小否则不显示
            txtMoren.setCompoundDrawables(null,null, drawable,null);
            flag = "0";
        }
    }

    @Override
    public void setListener() {
        txt31.setOnClickListener(this);        //收货地址
        txtMoren.setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
        tool.setRighttvOnClick(new CustomToolBar.SetRighttvOnClick() {
            @Override
            public void onclick(View v) {
                final String consignee = edt1.getText().toString();
                final String phone = edt2.getText().toString();
                final String Detailed_Address = edt4.getText().toString();       //地址信息
                // Only token, recipient, phone and the original defaultaddr are checked for
                // emptiness, so the detailed address and the region may be sent empty.
                if (TextUtils.isEmpty(token)||TextUtils.isEmpty(consignee)||TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(defaultaddr)){
                    utils.toast(getApplicationContext(),"请将信息填写完整");
                }else {
                    // A fresh updata_moren is created for each submit, and the success listener is
                    // registered on that same instance right after get is called.
                    final updata_moren updata = new updata_moren();
                    // flag is sent rather than defaultaddr, so the server receives the toggled
                    // choice.
                    updata.get(receiveaddrid,token,Detailed_Address,consignee,phone,flag,prov,citys,area);
                    updata.setSetUpdata_moren(new updata_moren.SetUpdata_Moren() {
                        @Override
                        public void getupdata_data(UpdataAddr data) {
                            utils.toast(getApplicationContext(),"修改成功");
                            Intent it = new Intent(getApplicationContext(),MyAddressActivity.class);
                            it.addFlags(2);
                            startActivity(it);
                            // Calling finish after startActivity closes this editor, so back
                            // navigation from the address list skips it.
                            finish();
                        }
                    });
                }
            }
        });
    }
    public void getaddress(Context context, final TextView view) {
        //省市区数据只解析一次，避免重复打开时列表重复
        if (provinceBeanList.isEmpty()) {
            // Parsing runs only while provinceBeanList is empty. If parseJson throws partway, the
            // entries added so far remain, the list is no longer empty, and later opens reuse that
            // partial data.
            String province_data_json = JsonFileReader.getJson(context);
            parseJson(province_data_json);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String  address = provinceBeanList.get(options1)
                        + cityList.get(options1).get(options2)
                        + districtList.get(options1).get(options2).get(options3) ;

                // Picked indices walk the parallel lists. For example, (1, 0, 2) gives the second
                // province, its first city and that city's third district, which the displayed
                // address joins without separators.
                prov = provinceBeanList.get(options1);
                citys = cityList.get(options1).get(options2);
                area = districtList.get(options1).get(options2).get(options3);
                view.setText(address);
            }
        })
                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)//是否能触摸pickview外，取消pickview
                .build();

        // The lists are passed as they are, so their index alignment must match the indices the
        // picker reports back in onOptionsSelect.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        pvOptions.show();
    }
    /**
     * Reads a JSON array of provinces, each with a name and a city array whose entries carry a
     * name and an area array of strings, and appends them to the three lists in matching order.
     */
    public  void parseJson(String json) {      //  {"area": ["东城区", "西城区", "崇文区", "宣武区", "朝阳区", "丰台区", "石景山区", "海淀区", "门头沟区", "房山区", "通州区", "顺义区", "昌平区", "大兴区", "怀柔区", "平谷区"], "name": "北京", "city": ["北京"]},
        try {
            //获取json中的数组
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                //获取数组中的元素
                JSONObject provinceObject = jsonArray.optJSONObject(i);
                //将省的数据放入封装类中
                String provinceName = provinceObject.getString("name");
                // ProvinceBean is created only to read the name back, so the list stores plain
                // strings.
                ProvinceBean provinceBean = new ProvinceBean(provinceName);
                //将对象添加到集合中
                provinceBeanList.add(provinceBean.getName());
                //创建市的集合
                JSONArray cityArray = provinceObject.optJSONArray("city");
                // cities and districts are filled city by city and appended to cityList and
                // districtList only after the inner loop, so index i stays aligned across all
                // three lists for each province.
                ArrayList<String> cities = new ArrayList<>();
                ArrayList<List<String>> districts = new ArrayList<>();   //区的集合   二维集合
                for (int j = 0; j < cityArray.length(); j++) {
                    //获取数组中的元素
                    JSONObject cityObject = cityArray.optJSONObject(j);
                    // optString returns an empty string for a missing name, whereas getString for
                    // the province name and the area entries throws JSONException, which ends the
                    // whole parse.
                    String cityName = cityObject.optString("name");
                    cities.add(cityName);
                    //创建区的集合
                    ArrayList<String> district = new ArrayList<>();
                    JSONArray areaArray = cityObject.optJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        String areaName = areaArray.getString(k);
                        district.add(areaName);
                    }
                    districts.add(district);
                }
                //将本省各市的区集合存入 districtList
                districtList.add(districts);
                //将cities存入集合
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
