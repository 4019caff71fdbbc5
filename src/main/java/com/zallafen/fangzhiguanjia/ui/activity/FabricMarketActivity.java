/*
 * Two-level category browser. onCreate wires the toolbar and both click listeners, then getData_1
 * loads the first-level list. Its reply fills the left ListView and, if the list is not empty,
 * selects the first entry. selectCate1 records the choice, repaints the left list and loads the
 * second-level names into the grid. data1, data2, selected and category1_id are shared between the
 * callbacks, so a grid click uses the second-level list and parent id of the latest selection.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.bean.findCategory2List;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 面料市场: the first-level categories on the left, the second-level ones of the chosen one on the
 * right. A second-level category opens MarketActicity with its products.
 */
public class FabricMarketActivity extends BaseActivity {

    private CustomToolBar tool;
    private ListView lvCate1;
    private GridView gvCate2;
    /**
     * Kept so a list position can be mapped back to an id; index i matches row i of the left list.
     */
    private List<findCategory1List.DataBean> data1;
    /**
     * Replaced by each reply to selectCate1's request; grid positions index into it.
     */
    private List<findCategory2List.DataBean> data2;
    private String category1_id;
    /**
     * Position of the highlighted first-level row; 0 until a choice is made.
     */
    private int selected = 0;
    private ArrayAdapter<String> cate1Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_fabric_market);
        tool = (CustomToolBar) findViewById(R.id.tool);
        lvCate1 = (ListView) findViewById(R.id.fabric_cate1);
        gvCate2 = (GridView) findViewById(R.id.fabric_cate2);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        lvCate1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCate1(position);
            }
        });
        gvCate2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getApplicationContext(), MarketActicity.class);
                // Extras are looked up by exact, case-sensitive key, so these names must match the
                // ones MarketActicity reads.
                it.putExtra("Category1_id", category1_id);
                it.putExtra("Category2_id", data2.get(position).getCategory2_id());
                it.putExtra("Category2_name", data2.get(position).getCategory2_name());
                it.putExtra("position", position);
                startActivity(it);
            }
        });
        // Only the first level is requested here; the second level follows from the selection made
        // in the reply.
        getData_1();
    }

    private void getData_1() {
        OkHttpUtils.post()
                .url("https://app.marketplace.example/other/findCategory1List.do")
                .build()
                .execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(findCategory1List response, int id) {
                        if (response != null) {
                            data1 = response.getData();
                            List<String> names = new ArrayList<String>();
                            // Names are copied in list order, so adapter row i is data1 item i.
                            for (int i = 0; i < data1.size(); i++) {
                                names.add(data1.get(i).getCategory1_name());
                            }
                            // R.id.cate names the TextView inside R.layout.cate that ArrayAdapter
                            // fills with each name.
                            cate1Adapter = new ArrayAdapter<String>(FabricMarketActivity.this, R.layout.cate, R.id.cate, names) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    // The highlight is applied again on every getView because rows
                                    // are recycled; setting colours in both branches keeps a
                                    // reused row from carrying an old highlight.
                                    View view = super.getView(position, convertView, parent);
                                    TextView cate = (TextView) view.findViewById(R.id.cate);
                                    // the chosen category is marked like MarketActicity's category list
                                    if (position == selected) {
                                        cate.setTextColor(getResources().getColor(R.color.maincolor));
                                        cate.setBackgroundColor(getResources().getColor(R.color.white));
                                    } else {
                                        cate.setTextColor(getResources().getColor(R.color.text_shen));
                                        cate.setBackgroundColor(getResources().getColor(R.color.bg_color));
                                    }
                                    return view;
                                }
                            };
                            lvCate1.setAdapter(cate1Adapter);
                            // Selects the first category automatically so the grid is not empty;
                            // with 5 categories, row 0 is marked and its children load.
                            if (data1.size() != 0) {
                                selectCate1(0);
                            }
                        }
                    }
                });
    }

    private void selectCate1(int position) {
        selected = position;
        // Repaints the left list right away, so the highlight moves before the grid reply arrives.
        cate1Adapter.notifyDataSetChanged();
        // Stored for the grid click, which sends it as the parent id.
        category1_id = data1.get(position).getCategory1_id();
        OkHttpUtils.post()
                .url("https://app.marketplace.example/other/findCategory2List.do")
                .addParams("category1_id", category1_id)
                .build()
                .execute(new GenericsCallback<findCategory2List>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(findCategory2List response, int id) {
                        if (response != null) {
                            // Replaces the previous children; grid positions now index this list.
                            data2 = response.getData();
                            List<String> names = new ArrayList<String>();
                            for (int i = 0; i < data2.size(); i++) {
                                names.add(data2.get(i).getCategory2_name());
                            }
                            // A new adapter is built each time. Because cate2 is passed as the
                            // item layout without a text view id, its root must be a TextView for
                            // ArrayAdapter to fill it.
                            gvCate2.setAdapter(new ArrayAdapter<String>(FabricMarketActivity.this, R.layout.cate2, names));
                        }
                    }
                });
    }
}
