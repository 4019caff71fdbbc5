/*
 * Shows the user's notification messages in a list and marks them read when tapped. initParms
 * reads the saved phone number, and initView requests the notices for that phone through
 * findNotice_OK. Its callback calls Bussiness once non-null data arrives, which builds the
 * NoticeAdapter and the click handler. A tap may open an order or offer detail screen, chosen by
 * the notice's summary, and then always sends a read request through readMessageOK. A returned
 * status of "1" updates the row's stored status, so the adapter redraws its icon.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.okhttputils.findNotice_OK;
import com.zallafen.fangzhiguanjia.okhttputils.readMessageOK;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.MyImageView;
import com.zallafen.fangzhiguanjia.utils.MyPicture;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class chatlistActivity extends Base {

    private CustomToolBar tool;
    private ListView noticeListview;
    private String phone;
    /**
     * Null until the notice request returns; Bussiness runs only when the callback gets a non-null
     * value.
     */
    private findNotice_OK.Notification.DataBean data;
    private NoticeAdapter ad;
    private readMessageOK readMessage_ok;
    private String message_id;
    /**
     * Holds only the bitmap most recently decoded by getView; each drawn row replaces it.
     */
    private Bitmap bitmap;
    /**
     * Shared helper used by the adapter to format send times and by the click handler to pull an
     * id out of ext_parameter.
     */
    private Utils utils;

    @Override
    public void widgetClick(View v) {
    }

    private void Bussiness() {
        // Final so that the click and read callbacks update the same list object the adapter
        // displays.
        final List<findNotice_OK.Notification.DataBean.NoticeBean> notice_all = data.getNotice();
        ad = new NoticeAdapter();
        ad.notice_all(notice_all);
        noticeListview.setAdapter(ad);
        noticeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                String ext_parameter = notice_all.get(position).getExt_parameter();
                String summary = notice_all.get(position).getSummary();
                // The summary acts as the notice type. Each of the three known values opens its
                // own detail screen with the id taken from ext_parameter. Any other value opens
                // nothing but still sends the read request below.
                if (summary.equals("sellOrder_1")) {
                    String getdemaandpid = utils.getdemaandpid_fh(ext_parameter);
                    Intent it = new Intent(getApplicationContext(), SellrOdersDetailActivity.class);
                    it.putExtra("productsordersid", getdemaandpid);
                    startActivity(it);
                }
                if (summary.equals("demandPrice")) {
                    String getdemaandpid = utils.getdemaandpid_fh(ext_parameter);
                    Intent it = new Intent(getApplicationContext(), MyOffDetialActivity.class);
                    it.putExtra("textilesdemandpriceid", getdemaandpid);
                    it.addFlags(1);
                    startActivity(it);
                }
                if (summary.equals("myOrder_3")) {
                    String getdemaandpid = utils.getdemaandpid_fh(ext_parameter);
                    Intent it = new Intent(getApplicationContext(), OrdereDetailActivity.class);
                    it.putExtra("productsordersid", getdemaandpid);
                    startActivity(it);
                }
                message_id = notice_all.get(position).getMessage_id();
                readMessage_ok = new readMessageOK();
                readMessage_ok.Getdata_Bj(message_id);
                readMessage_ok.setGetMessage(new readMessageOK.GetMessage() {
                    @Override
                    public void data(readMessageOK.Readmeg r) {
                        // Only a server status of "1" changes the local row. Setting the notice's
                        // status to "1" makes getView pick the regular icon instead of the
                        // new-message one, and notifyDataSetChanged triggers the redraw.
                        if (r.getStatus().equals("1")) {
                            notice_all.get(position).setMessage_status("1");
                            ad.notifyDataSetChanged();
                        }
                    }
                });

            }
        });
    }

    @Override
    public void initParms(Intent it) {
        this.utils = new Utils();
        // The phone comes from shared preferences with an empty default, and the notice request is
        // sent with it either way.
        this.phone = new Utils().getshare(this).getString("phone", "");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chatlist;
    }

    @Override
    public void initView(View view) {
        tool = $(R.id.tool);
        noticeListview = $(R.id.notice_listview);
        // The request starts during initView, so the list stays empty until the callback delivers
        // the data.
        findNotice_OK notice = new findNotice_OK();
        notice.getdata(this.phone);
        notice.setGetData(new findNotice_OK.GetData() {
            @Override
            public void data(findNotice_OK.Notification notification) {
                data = notification.getData();
                if (data != null) {
                    Bussiness();
                }
            }
        });
    }

    @Override
    public void setListener() {
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
    }

    /**
     * getCount reads the list handed over through notice_all, so that list must be set before the
     * adapter is attached, as Bussiness does.
     */
    public class NoticeAdapter extends BaseAdapter {
        List<findNotice_OK.Notification.DataBean.NoticeBean> notice_all;
        private Context context;

        public void notice_all(List<findNotice_OK.Notification.DataBean.NoticeBean> notice_all) {
            this.notice_all = notice_all;
        }

        @Override
        public int getCount() {
            return notice_all.size();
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // The context is captured from the parent when a row is first inflated and reused
                // for decoding bitmaps.
                context = parent.getContext();
                convertView = View.inflate(context, R.layout.item_chatlist, null);
                holder.item_left = convertView.findViewById(R.id.left);
                holder.item_right = convertView.findViewById(R.id.right);
                holder.timeDetail = convertView.findViewById(R.id.time_detail);
                holder.imgShow = (MyImageView) convertView.findViewById(R.id.img_show);
                holder.message = convertView.findViewById(R.id.message);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MyPicture myPicture = new MyPicture();
            holder.timeDetail.setText(utils.gettime_all(notice_all.get(position).getSend_time()));
            holder.message.setText(notice_all.get(position).getBody());
            // Status "0" shows the new-message icon; any other status, including "1" after
            // reading, shows the regular icon.
            if (notice_all.get(position).getMessage_status().equals("0")) {
                bitmap = myPicture.readBitMap(context, R.drawable.fzgj_new);
                holder.imgShow.setImageBitmap(bitmap);
            } else {
                bitmap = myPicture.readBitMap(context, R.mipmap.ic);
                holder.imgShow.setImageBitmap(bitmap);
            }
            return convertView;
        }

        class ViewHolder {
            private TextView timeDetail;
            private MyImageView imgShow;
            private TextView message;
            private TextView deleTextView;
            View item_left;
            View item_right;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.isRecycled();
            bitmap = null;
        }
    }
}
