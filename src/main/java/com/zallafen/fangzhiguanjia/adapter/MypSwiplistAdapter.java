/*
 * Shows the user's purchase requests as a list, one row per MypData.DataBean, filling image, name,
 * publish time, quantity and status text, then choosing the action text by status code. Rows come
 * in through setData and the delete callback through setDelD. Status "0" or "4" makes the action
 * open LookOfferActivity with the demand id, "9" makes it open PublishNeedActivity, and any other
 * status leaves it with no handler. Each row keeps its looked-up views in a ViewHolder stored as
 * the view's tag, so recycled rows skip the lookups.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.MypData;
import com.zallafen.fangzhiguanjia.ui.activity.LookOfferActivity;
import com.zallafen.fangzhiguanjia.ui.activity.PublishNeedActivity;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class MypSwiplistAdapter extends BaseAdapter {


    private Context context;
    private List<MypData.DataBean> data;
    private String buytextilesdemandid;
    private String demand_img;
    private long buytextilespublishtime;
    private String buytextilesdemandstatus;
    /**
     * Gets the row position when a row's delete text is tapped; the adapter removes nothing
     * itself, and a listener must be set before a delete is tapped because the click calls it
     * directly.
     */
    private Del_D delD;
    private int flag;
    private String buytextilesdemandpriceid;


    public void setDelD(Del_D delD) {
        this.delD = delD;
    }

    /**
     * Keeps the given list reference as is and does not call notifyDataSetChanged, so the caller
     * must refresh the list after replacing the data.
     */
    public void setData(List<MypData.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows empty before setData is called.
        int count = 0;
        if (data!=null){
            count = data.size();
        }
        return count;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The click listeners below read this field when tapped, not when they are created.
        context = parent.getContext();
        final ViewHolder vh;
        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // holder saved by setTag.
        if (convertView==null){
            vh = new ViewHolder();

            // Passing parent with attachToRoot false applies the root's layout params while
            // leaving the ListView to add the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.mypurchase_recycler, parent, false);

            vh.linItem = (LinearLayout)convertView. findViewById(R.id.lin_item);
            vh.imgP = (RoundImageView)convertView. findViewById(R.id.img_p);
            vh.txtName = (TextView)convertView. findViewById(R.id.txt_name);
            vh.txtTime = (TextView)convertView. findViewById(R.id.txt_time);
            vh.txtNum = (TextView)convertView. findViewById(R.id.txt_num);
            vh.txtType = (TextView)convertView. findViewById(R.id.txt_type);
            vh.rel = (RelativeLayout)convertView. findViewById(R.id.rel);
            vh.txtDelete = (TextView)convertView. findViewById(R.id.txt_delete);
            vh.txtLookBj = (TextView)convertView. findViewById(R.id.txt_look_bj);

            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }


        Utils utils =new  Utils();
        // position is below getCount, so data is non-null whenever a row is bound.
        MypData.DataBean dataBean = data.get(position);

        //求购id
        buytextilesdemandid = dataBean.getBuytextilesdemandid();
        Log.e("buytextilesdemandid",""+buytextilesdemandid);
        //需求图
        demand_img = dataBean.getDemand_img();
        // Only the first image that getsplitefirst takes from demand_img is loaded into the round
        // image.
        String getfirstimg = utils.getsplitefirst(demand_img);
        utils.getbigimg_list(context,getfirstimg,vh.imgP);
        //需求名称
        String productsname = dataBean.getProductsname();
        vh.txtName.setText(productsname);
        //发布时间
        buytextilespublishtime = dataBean.getBuytextilespublishtime();
        vh.txtTime.setText(utils.gettime_format(buytextilespublishtime));
        //求购数量
        vh.txtNum.setText("求购数量："+dataBean.getBuytextilesneed()+dataBean.getBuytextilesneedunit());
        //状态
        buytextilesdemandstatus = dataBean.getBuytextilesdemandstatus();
        vh.txtType.setText(utils.getdemandstatus(buytextilesdemandstatus));

        // The status must be non-null, because equals is called on it.
        if (buytextilesdemandstatus.equals("0")||buytextilesdemandstatus.equals("4")){
            vh.txtLookBj.setText("查看报价");
            vh.txtLookBj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from data at click time by the captured position, not from
                    // the buytextilesdemandid field, which holds the id of whichever row was bound
                    // last.
                    Intent it = new Intent(context,LookOfferActivity.class);
                    //求购Id
                    it.putExtra("demandid",data.get(position).getBuytextilesdemandid());
                    context.startActivity(it);
                }
            });
        }else if (buytextilesdemandstatus.equals("9")){
            vh.txtLookBj.setText("重新发布");
            vh.txtLookBj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The intent has no extras, so PublishNeedActivity starts without this
                    // request's id.
                    Intent it = new Intent(context,PublishNeedActivity.class);
                    context.startActivity(it);
                }
            });
        }else {
            // a recycled row drops the text and action of the row it showed before
            vh.txtLookBj.setText("查看报价");
            vh.txtLookBj.setOnClickListener(null);
        }
        // Set for every status; position is final, so each listener reports its own row, and
        // rebinding a recycled row replaces the old listener.
        vh.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delD.SetOnDeletLisetener(position);
            }
        });

        return convertView;
    }
    public class ViewHolder {
        private LinearLayout linItem;
        private RoundImageView imgP;
        private TextView txtName;
        private TextView txtTime;
        private TextView txtNum;
        private TextView txtType;
        private RelativeLayout rel;
        private TextView txtDelete;
        private TextView txtLookBj;
    }
    /**
     * Implemented by the screen that owns the list to act on a delete tap for a row position.
     */
    public interface Del_D{
        void SetOnDeletLisetener(int position);
    }
}
