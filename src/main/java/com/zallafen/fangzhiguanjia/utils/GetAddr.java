/*
 * Shows a three-level province, city and district picker and writes the chosen names into a
 * TextView. On first use, getaddress reads a JSON file through JsonFileReader and passes it to
 * parseJson, which fills three index-aligned nested lists. The lists are then handed to an
 * OptionsPickerView. The lists are instance state, so they are built once per GetAddr instance and
 * reused by later calls on that instance.
 */
package com.zallafen.fangzhiguanjia.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallafen.fangzhiguanjia.ui.view.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAddr {
    //城市选择
    private ArrayList<String> provinceBeanList = new ArrayList<>();
    /**
     * City names for each province; cityList.get(i) holds the cities of provinceBeanList.get(i).
     */
    private ArrayList<List<String>> cityList = new ArrayList<>();
    /**
     * District names for each city; districtList.get(i).get(j) holds the areas of city j in
     * province i, so all three lists must stay in step by index.
     */
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    private String prov, citys, area, address;

    public GetAddr() {

    }

    //省市区
    public void getaddress(final Context context, final TextView view) {

        // The file is parsed on the first call only, because parseJson appends to the lists
        // without clearing them first.
        if (provinceBeanList.isEmpty()) {
            String province_data_json = JsonFileReader.getJson(context);
            parseJson(province_data_json);
        }


        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView
                .Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            // The three positions index the nested lists in turn. For example, (0, 1, 2) joins
            // province 0, city 1 of province 0 and area 2 of that city with no separator between
            // the names.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = provinceBeanList.get(options1)
                        + cityList.get(options1).get(options2) +
                        districtList.get(options1).get(options2).get(options3);
                //此处可获取选择的地址
                view.setText(address);


            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // The picker relies on the three lists having matching shapes at every level, which
        // parseJson builds together.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);
        pvOptions.show();
    }

    /**
     * 解析json数据
     */
    public void parseJson(String json) {
        try {
            // Expects an array of objects, each with "name" and a "city" array of objects that
            // have "name" and an "area" array of strings.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String name = jsonObject.getString("name");
                ProvinceBean bean = new ProvinceBean(name);
                provinceBeanList.add(bean.getName());


                JSONArray jsonArrayCity = jsonObject.optJSONArray("city");
                ArrayList<String> province = new ArrayList<>();
                ArrayList<List<String>> cityA = new ArrayList<>();
                for (int j = 0; j < jsonArrayCity.length(); j++) {
                    JSONObject objCity = jsonArrayCity.optJSONObject(j);
                    String city = objCity.optString("name");
                    province.add(city);
                    ArrayList<String> cityAA = new ArrayList<>();
                    JSONArray jsonArraycityAA = objCity.optJSONArray("area");
                    for (int k = 0; k < jsonArraycityAA.length(); k++) {
                        String cityArea = jsonArraycityAA.getString(k);
                        cityAA.add(cityArea);

                    }
                    cityA.add(cityAA);
                }
                // These are added only after the inner loops finish, so index i in both lists
                // matches the province added above.
                districtList.add(cityA);
                cityList.add(province);
            }
        } catch (JSONException e) {
            // A JSONException ends parsing at that point, and any entries added before it stay in
            // the lists.
            e.printStackTrace();
        }
    }


}
