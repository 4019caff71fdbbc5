/*
 * Lists the user's saved delivery addresses, fetched from the server with the app token, and lets
 * each row be made the default, edited or deleted through callbacks that MyAddrAdapter raises with
 * a row position. The fetched list is kept in data_all, and the adapter and every row handler
 * index into it by position. What a row tap does depends on values read from shared preferences in
 * initParms. With a non-empty pid, the tap sends the address to GoActivity. With a numNeed of 0 or
 * more, it sends the address to CGSubmitOrderActivity. Leaving this screen for another one always
 * finishes it.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.adapter.MyAddrAdapter;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.MyAddr;
import com.zallafen.fangzhiguanjia.bean.UpdataAddr;
import com.zallafen.fangzhiguanjia.okhttputils.FindUserPlace;
import com.zallafen.fangzhiguanjia.okhttputils.delReceiveaddr;
import com.zallafen.fangzhiguanjia.okhttputils.updata_moren;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends Base {

    private CustomToolBar tool;
    private ListView addrLv;
    /**
     * Quantity stored in shared preferences by the purchase popup; -1 when the key is absent, and
     * any value of 0 or more makes a row tap go to the order screen.
     */
    private int numNeed;
    private MyAppalication app;
    private String token;
    private SharedPreferences share;
    /**
     * A non-empty value makes a row tap send the chosen address to GoActivity.
     */
    private String pid;
    private MyAddrAdapter adapter;
    /**
     * Server rows in display order; the adapter shows this same list, and delete removes from it
     * in place, so positions from the adapter map straight onto it.
     */
    private List<MyAddr.DataBean> data_all;
    private FindUserPlace findUserPlace;
    private List<MyAddr.DataBean> data_moren;
    private int flag;
    private updata_moren updata;
    private String receiveaddrid;
    private ArrayList<String> view;
    private RecyclerView addrRecycler;
    private MyAddr.DataBean dataBean;
    private int flags;

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Reads the token and the pid and numNeed preferences that setListener uses to choose the
     * row-tap target.
     */
    @Override
    public void initParms(Intent it) {
        app = (MyAppalication) getApplication();
        token = app.getToken();
        share = new Utils().getshare(getApplicationContext());
        pid = share.getString("pid", "");
        numNeed = share.getInt("numNeed", -1);
        flags=getIntent().getFlags();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_address;
    }


    @Override
    public void initView(View view) {
        tool = $(R.id.tool);
        addrLv = $(R.id.addr_lv);
        // The fetch is asynchronous, so data_all stays null until the FindUserPlace callback fills
        // it.
        getdata();
    }


    @Override
    public void setListener() {
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        tool.setRightbtnOnClick(new CustomToolBar.SetRightbtnOnClick() {
            @Override
            public void onclick(View view) {
                // Finishing here keeps this list off the back stack behind the add screen.
                startActivity(add_managerActivity.class);
                finish();
            }
        });
        // Without a pid this listener is not attached, so row taps do nothing unless numNeed also
        // qualifies.
        if (!TextUtils.isEmpty(pid)) {
            addrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent it = new Intent(getApplicationContext(), GoActivity.class);
                    it.addFlags(3);
                    it.putExtra("addid", data_all.get(position).getReceiveaddrid());
                    // Parts are joined with no separator, e.g. "Zhejiang" + "Hangzhou" + "Xihu" +
                    // "No.1 Road" gives "ZhejiangHangzhouXihuNo.1 Road".
                    it.putExtra("addr", data_all.get(position).getProvince() + data_all.get(position).getCity() + data_all.get(position).getArea() + data_all.get(position).getAddr());
                    it.putExtra("phone", data_all.get(position).getPhone());
                    it.putExtra("receiver", data_all.get(position).getReceiver());
                    startActivity(it);
                    finish();
                }
            });
        }
        // A ListView holds one item listener, so when pid is set and numNeed is 0 or more this one
        // replaces the GoActivity listener.
        if (numNeed >= 0) {
            addrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent it = new Intent(getApplicationContext(), CGSubmitOrderActivity.class);
                    it.addFlags(4);
                    it.putExtra("addid", data_all.get(position).getReceiveaddrid());
                    it.putExtra("addr", data_all.get(position).getProvince() + data_all.get(position).getCity() + data_all.get(position).getArea() + data_all.get(position).getAddr());
                    it.putExtra("phone", data_all.get(position).getPhone());
                    it.putExtra("receiver", data_all.get(position).getReceiver());
                    startActivity(it);
                    finish();
                }
            });
        }

    }

    /**
     * Rebuilds the adapter from a fresh server fetch; it is also the refresh step after a default
     * address is changed.
     */
    private void getdata() {
        findUserPlace = new FindUserPlace();
        findUserPlace.get(token);
        findUserPlace.setSetUserPlace(new FindUserPlace.SetUserPlace() {
            @Override
            public void getUserPlacedata(MyAddr mydata) {
                if (mydata != null) {
                    // Only status "1" fills the list; a null reply or any other status leaves the
                    // screen as it was.
                    if (mydata.getStatus().equals("1")) {
                        adapter = new MyAddrAdapter();
                        data_all = mydata.getData();
                        adapter.setData(data_all);
                        addrLv.setAdapter(adapter);
                        // Builds the "no address" placeholder with the icon drawn above its text,
                        // adds it to the list's parent and registers it as the empty view, so the
                        // ListView shows it while the adapter has no rows.
                        View empty = View.inflate(getApplicationContext(), R.layout.empty, null);
                        TextView txt_no = (TextView) empty.findViewById(R.id.txt_no);
                        txt_no.setText("暂无地址");
                        Drawable d = getResources().getDrawable(R.drawable.noaddr);
                        // setCompoundDrawables uses the drawable's bounds as they are, so they are
                        // set to its natural size first or the icon would not show.
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        txt_no.setCompoundDrawables(null, d, null, null);
                        ViewGroup parentView = (ViewGroup) addrLv.getParent();
                        parentView.addView(empty);
                        addrLv.setEmptyView(empty);

                        // Each adapter callback passes a row position, which is read from data_all
                        // as it stands at the time of the tap.
                        adapter.setSetMoren(new MyAddrAdapter.SetMoren() {
                            @Override
                            public void moren(int potion) {
                                dataBean = data_all.get(potion);
                                Settothedefaultaddress(dataBean);
                            }
                        });
                        adapter.setUpData(new MyAddrAdapter.UPData() {
                            @Override
                            public void up(int position) {
                                dataBean=data_all.get(position);
                                redact(dataBean);
                            }
                        });

                        adapter.setDelete(new MyAddrAdapter.Delete() {
                            @Override
                            public void delete(int position) {
                                remove(data_all, position);

                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Sends the delete request by the row's receiveaddrid, then drops the same index from the list
     * and resets the adapter so the row disappears.
     */
    private void remove(final List<MyAddr.DataBean> data, final int position) {
        delReceiveaddr del = new delReceiveaddr();
        receiveaddrid=data.get(position).getReceiveaddrid();
        del.get(receiveaddrid);
        del.setSetDelReceiveaddr(new delReceiveaddr.SetDelReceiveaddr() {
            @Override
            public void gettype(Baojia data1) {
                Toast.makeText(getApplicationContext(), R.string.sccg, Toast.LENGTH_SHORT).show();
                // position is the one captured at tap time, so the list must not have changed
                // between the tap and the reply.
                data.remove(position);
                adapter.setData(data);
                addrLv.setAdapter(adapter);

            }
        });
    }


    /**
     * Hands every field of the row to AddreditActivity as a separate string extra, keyed by field
     * name, and closes this list.
     */
    private void redact(MyAddr.DataBean d) {
        Intent it = new Intent(getApplicationContext(), AddreditActivity.class);
        String addr = d.getAddr();
        String defaultaddr = d.getDefaultaddr();
        String phone = d.getPhone();
        String receiver = d.getReceiver();
        String receiveaddrid = d.getReceiveaddrid();
        String province = d.getProvince();
        String city = d.getCity();
        String area = d.getArea();
        it.putExtra("addr", addr);
        it.putExtra("province", province);
        it.putExtra("city", city);
        it.putExtra("area", area);
        it.putExtra("defaultaddr", defaultaddr);
        it.putExtra("phone", phone);
        it.putExtra("receiveaddrid", receiveaddrid);
        it.putExtra("receiver", receiver);
        startActivity(it);
        finish();
    }



    /**
     * Re-sends the row's own fields with the default flag "1", then reloads the whole list from
     * the server so every row's default marker matches the server.
     */
    private void Settothedefaultaddress(final MyAddr.DataBean data) {
        updata = new updata_moren();
        updata.get(data.getReceiveaddrid(), token, data.getAddr(), data.getReceiver(), data.getPhone(), "1", data.getProvince(), data.getCity(), data.getArea());
        updata.setSetUpdata_moren(new updata_moren.SetUpdata_Moren() {
            @Override
            public void getupdata_data(UpdataAddr datas) {
                getdata();
            }
        });
    }
}
