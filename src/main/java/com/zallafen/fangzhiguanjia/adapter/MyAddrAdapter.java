/*
 * Shows a ListView of delivery addresses from the list handed to setData. Each row shows receiver,
 * phone, a formatted address and a default-address marker. Its default, edit and delete controls
 * pass the row's position to the SetMoren, UPData and Delete callbacks. Those listeners call the
 * callbacks directly, so the callbacks need to be registered before the user taps a row.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.MyAddr;

import java.util.List;

public class MyAddrAdapter extends BaseAdapter {

    /**
     * Each callback gets only the adapter position, and the caller maps it back into its own
     * address list.
     */
    public interface SetOnItemClick {
        void Click(int position);
    }

    public interface SetMoren {
        void moren(int position);
    }

    public interface UPData {
        void up(int position);
    }

    public interface Delete {
        void delete(int position);
    }

    private Context context;
    private List<MyAddr.DataBean> data;
    private SetMoren setMoren;
    private UPData upData;
    private Delete delete;
    private SetOnItemClick setOnItemClick;

    /**
     * The list is stored by reference and no change is announced here, so the caller refreshes the
     * ListView after setting it.
     */
    public void setData(List<MyAddr.DataBean> data) {
        this.data = data;
    }

    public void setSetOnItemClick(SetOnItemClick setOnItemClick) {
        this.setOnItemClick = setOnItemClick;
    }

    public void setSetMoren(SetMoren setMoren) {
        this.setMoren = setMoren;
    }

    public void setUpData(UPData upData) {
        this.upData = upData;
    }

    public void setDelete(Delete delete) {
        this.delete = delete;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be attached before data arrives.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so rows are read only through data by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context comes from the parent on every call and is used for inflating and for
        // reading resources.
        context = parent.getContext();
        final ViewHolder vh;
        // Views are inflated and looked up only for a new row. A recycled row gets them back from
        // the ViewHolder stored as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.address_recycler, null);
            vh = new ViewHolder();
            vh.llItem= (LinearLayout) convertView.findViewById(R.id.ll_item);
            vh.shrName = (TextView) convertView.findViewById(R.id.shr_name);
            vh.shrPhone = (TextView) convertView.findViewById(R.id.shr_phone);
            vh.dz = (TextView) convertView.findViewById(R.id.dz);
            vh.checkboxMoren = (TextView) convertView.findViewById(R.id.checkbox_moren);
            vh.txtDzDelete = (TextView) convertView.findViewById(R.id.txt_dz_delete);
            vh.txtEdit = (TextView) convertView.findViewById(R.id.txt_edit);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MyAddr.DataBean dataBean = data.get(position);
        vh.shrName.setText(dataBean.getReceiver());
        vh.shrPhone.setText(dataBean.getPhone());
        // The ssq format string is filled with province, city, area and address, in that order.
        vh.dz.setText(String.format(context.getResources().getString(R.string.ssq), dataBean.getProvince(), dataBean.getCity(), dataBean.getArea(), dataBean.getAddr()));
        // Only "1" selects the checked drawable, and any other value shows the unchecked one.
        // setBounds is needed because setCompoundDrawables draws a drawable at its own bounds.
        if (dataBean.getDefaultaddr().equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.addr_checkd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.checkboxMoren.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.addr_un);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.checkboxMoren.setCompoundDrawables(drawable, null, null, null);
        }
        // All three listeners are set again on every bind, so a recycled row reports its current
        // position and not an older one.
        vh.checkboxMoren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoren.moren(position);
            }
        });
        vh.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upData.up(position);
            }
        });
        vh.txtDzDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete.delete(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private LinearLayout llItem;
        private TextView shrName;
        private TextView shrPhone;
        private TextView dz;
        private TextView checkboxMoren;
        private TextView txtDzDelete;
        private TextView txtEdit;
    }

}
