/*
 * Lists logistics companies for one of two cities, selected through two tab-like text views.
 * onCreate sets the layout, wires the views, and loads the first city's list. Each tab click
 * recolors both tabs and fetches again. GetWL posts the city to a server endpoint through
 * OkHttpUtils, has the response turned into a City object, and then replaces the ListView's
 * adapter with a new WL_Adapter over the returned DataBean list. City and DataBean are plain
 * holders for the response fields.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class logisticsActivity extends BaseActivity implements View.OnClickListener {
    private CustomToolBar tool;
    private TextView txtOne;
    private TextView txtTwo;
    private ListView lvWuliu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_log_);
        initView();
        // Requests the same city value that a click on txt_one sends, so the initial list matches
        // the first tab.
        GetWL("中大");

    }


    private void initView() {
        tool = (CustomToolBar) findViewById(R.id.tool);
        txtOne = (TextView) findViewById(R.id.txt_one);
        txtTwo = (TextView) findViewById(R.id.txt_two);
        lvWuliu = (ListView) findViewById(R.id.lv_wuliu);
        txtOne.setOnClickListener(this);
        txtTwo.setOnClickListener(this);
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
            case R.id.txt_one:
                // One tab is set to the main color and the other to gray, so only the selected tab
                // stands out; the list for the chosen city is then fetched again.
                txtOne.setTextColor(this.getResources().getColor(R.color.maincolor));
                txtTwo.setTextColor(this.getResources().getColor(R.color.gray));
                GetWL("中大");
                break;
            case R.id.txt_two:
                txtTwo.setTextColor(this.getResources().getColor(R.color.maincolor));
                txtOne.setTextColor(this.getResources().getColor(R.color.gray));
                GetWL("柯桥");
                break;
        }
    }


    /**
     * Each call builds a fresh adapter, so the list shows only the latest response. onError does
     * nothing, so after a failed request the previous list stays on screen.
     */
    public void GetWL(String city) {
        OkHttpUtils.post()
                .url("https://app.weave-desk.example/logistics/findByCity.do")
                .addParams("city", city)
                .build()
                .execute(new GenericsCallback<City>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(City response, int id) {
                        List<City.DataBean> data = response.getData();
                        WL_Adapter ad = new WL_Adapter();
                        ad.setData(data);
                        lvWuliu.setAdapter(ad);
                    }
                });
    }

    /**
     * Shows one row per DataBean. setData must be called before the adapter is attached, because
     * getCount reads the list directly.
     */
    public class WL_Adapter extends BaseAdapter {
        private List<City.DataBean> data;
        private Context context;

        public void setData(List<City.DataBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                // The context is taken from the parent when a row is first inflated and later used
                // to read the format strings.
                context = parent.getContext();
                convertView = View.inflate(context, R.layout.wuliu_item, null);
                vh = new ViewHolder();

                vh.txtKd = (TextView) convertView.findViewById(R.id.txt_kd);
                vh.txtFromTo = (TextView) convertView.findViewById(R.id.txt_from_to);
                vh.txtTel = (TextView) convertView.findViewById(R.id.txt_tel);
                vh.txtPhone = (TextView) convertView.findViewById(R.id.txt_phone);
                vh.txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
                convertView.setTag(vh);
            } else {

                vh = (ViewHolder) convertView.getTag();
            }
            City.DataBean dataBean = data.get(position);
            vh.txtKd.setText(dataBean.getCompany_name());
            String city = dataBean.getCity();

            String logistics_line = dataBean.getLogistics_line();
            // The from_to format takes two arguments, the company's city first and its logistics
            // line second; the other three formats below each take one value.
            vh.txtFromTo.setText(String.format(context.getResources().getString(R.string.from_to), city, logistics_line));
            String telephone = dataBean.getTelephone();
            Utils util = new Utils();
            // Both the telephone and the phone number pass through getsplitePhone before
            // formatting.
            String tel = util.getsplitePhone(telephone);
            vh.txtTel.setText(String.format(context.getResources().getString(R.string.wl_tel), tel));
            String phone = dataBean.getPhone();
            String p = util.getsplitePhone(phone);
            vh.txtPhone.setText(String.format(context.getResources().getString(R.string.wl_phon), p));
            String price_info = dataBean.getPrice_info();
            vh.txtPrice.setText(String.format(context.getResources().getString(R.string.wl_price), price_info));
            return convertView;
        }

        class ViewHolder {
            private TextView txtKd;
            private TextView txtFromTo;
            private TextView txtTel;
            private TextView txtPhone;
            private TextView txtPrice;
        }
    }

    /**
     * Top-level response holder. status, message and otherData are kept as received, but this
     * screen reads only data.
     */
    public class City {

        private String status;
        private Object message;
        private Object otherData;
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public Object getOtherData() {
            return otherData;
        }

        public void setOtherData(Object otherData) {
            this.otherData = otherData;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One logistics company entry. create_time is stored as a long and is not shown in the
         * list.
         */
        public class DataBean {

            private String logistics_id;
            private String company_name;
            private String telephone;
            private String phone;
            private String city;
            private String logistics_line;
            private String price_info;
            private long create_time;

            public String getLogistics_id() {
                return logistics_id;
            }

            public void setLogistics_id(String logistics_id) {
                this.logistics_id = logistics_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getLogistics_line() {
                return logistics_line;
            }

            public void setLogistics_line(String logistics_line) {
                this.logistics_line = logistics_line;
            }

            public String getPrice_info() {
                return price_info;
            }

            public void setPrice_info(String price_info) {
                this.price_info = price_info;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }
        }
    }
}
