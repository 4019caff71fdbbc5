/*
 * Fills a list of order rows from either product orders or demand orders, chosen by the string
 * passed to setF: "1" reads the proOrder list and "2" reads the demOrder list. getCount and
 * getView both branch on that string, so setF and the matching list setter must be called before
 * the list view asks for rows. Each row shows an order number, picture, name, price, quantity and
 * totals. The order's status code then picks the status label and which of the delete, pay/receive
 * and buy-again buttons are visible. Delete and pay clicks go back to callbacks by row position,
 * while buy-again starts an activity directly.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.ProductOrders;
import com.zallafen.fangzhiguanjia.ui.activity.MyOffDetialActivity;
import com.zallafen.fangzhiguanjia.ui.activity.newProductdetail;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class WdddAdapter extends BaseAdapter {
    private Context context;
    /**
     * getView sets this from the current order and then reads it within the same call, so it
     * carries no meaning between calls.
     */
    String ordersstatus;
    private Utils utils;
    // "1" = product orders, "2" = demand orders
    private String orderType;
    private List<ProductOrders.DataBean.ProOrderBean> proOrder;
    private List<ProductOrders.DataBean.DemOrderBean> demOrder;
    /**
     * Shared by all rows and overwritten on each demand-row bind; listeners read only the local
     * copy taken in getView.
     */
    private String buytextilesdemandpriceid;

    public WdddAdapter() {

    }

    public interface Del_D {
        void SetOnDeletLisetener(int pos);
    }

    public interface Again {
        void SetAgain(int pos);

    }

    /**
     * Receives the row position and the status label text shown on that row, e.g. the
     * awaiting-payment label for status "0".
     */
    public interface Pay {
        void SetPay(int pos, String orderstype);
    }

    public interface Look {
        void SetLook(int pos);
    }

    /**
     * Called from every row's delete button with no null check, so it must be set before any
     * delete can be tapped.
     */
    private MypSwiplistAdapter.Del_D delD;

    public void setAgain(Again again) {
        this.again = again;
    }

    private Again again;

    /**
     * Called from the pay/receive button; like delD it must be set before that button can be
     * tapped.
     */
    private Pay pay;

    public void setDemOrder(List<ProductOrders.DataBean.DemOrderBean> demOrder) {
        this.demOrder = demOrder;
    }

    public void setF(String orderType) {
        this.orderType = orderType;
    }

    public void setPay(Pay pay) {
        this.pay = pay;
    }

    public void setDelD(MypSwiplistAdapter.Del_D delD) {
        this.delD = delD;
    }

    public void setProOrder(List<ProductOrders.DataBean.ProOrderBean> proOrder) {
        this.proOrder = proOrder;
    }

    /**
     * Returns the size of the list that matches orderType, or 0 when that list is null or the type
     * is neither "1" nor "2"; e.g. type "2" with three demand orders gives 3, whatever proOrder
     * holds.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (orderType.equals("1")&&proOrder!=null){
            count=proOrder.size();
        }
        if (orderType.equals("2")&&demOrder!=null){
            count=demOrder.size();
        }
        return count;
    }

    /**
     * Rows are not exposed as items; the callbacks identify a row only by its position in the list
     * chosen by orderType.
     */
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
        utils = new Utils();
        final ViewHolder holder;
        // Views are looked up once per inflated row and kept in a ViewHolder tag, so recycled rows
        // skip findViewById; context is also taken from the parent here and later used by the
        // image loader and the click listeners.
        if (null == convertView) {
            holder = new ViewHolder();
            context = parent.getContext();
            convertView = View.inflate(context, R.layout.item_wddd, null);
            holder.txtBn = (TextView) convertView.findViewById(R.id.txt_bn);
            holder.txtType = (TextView) convertView.findViewById(R.id.txt_type);
            holder.imgP = (ImageView) convertView.findViewById(R.id.img_p);
            holder.txtPn = (TextView) convertView.findViewById(R.id.txt_pn);
            holder.txtPl = (TextView) convertView.findViewById(R.id.txt_pl);
            holder.txtPp = (TextView) convertView.findViewById(R.id.txt_pp);
            holder.txtNum = (TextView) convertView.findViewById(R.id.txt_num);
            holder.txtTotalnum = (TextView) convertView.findViewById(R.id.txt_totalnum);
            holder.txtTotalp = (TextView) convertView.findViewById(R.id.txt_totalp);
            holder.txtDelete = (TextView) convertView.findViewById(R.id.txt_delete);
            holder.txtAgain = (TextView) convertView.findViewById(R.id.txt_again);
            holder.txtShFk = (TextView) convertView.findViewById(R.id.txt_sh_fk);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (orderType.equals("1")) {
            ProductOrders.DataBean.ProOrderBean bean = proOrder.get(position);
            holder.txtBn.setText(bean.getStore_name());
            // Loads into imgP the value getsplitefirst returns for the order's productspic string.
            utils.getbigimg_list(context, utils.getsplitefirst(bean.getProductspic()), holder.imgP);
            holder.txtBn.setText("订单编号：" + bean.getProductsordersid());
            holder.txtPn.setText(bean.getProductsname());
            holder.txtPp.setText("￥" + bean.getProductsprice());
            holder.txtNum.setText("x" + bean.getProductsnum());
            // Builds the summary label from count and unit, e.g. 5 and "kg" give "共5kg     合计：",
            // with the total price shown beside it in txtTotalp.
            holder.txtTotalnum.setText("共" + bean.getProductsnum() + bean.getProductsnumunit() + "     合计：");
            holder.txtTotalp.setText("￥" + bean.getOrdertotalprice());
            ordersstatus = bean.getOrdersstatus();
        }
        if (orderType.equals("2")) {
            ProductOrders.DataBean.DemOrderBean demwbean = demOrder.get(position);
            // Only demand rows set this id; product rows reorder through their product's page.
            buytextilesdemandpriceid = demwbean.getBuytextilesdemandpriceid();
            utils.getbigimg_list(context, utils.getsplitefirst(demwbean.getProductspic()), holder.imgP);
            holder.txtBn.setText("订单编号：" + demwbean.getDemandorderid());
            holder.txtPn.setText(demwbean.getProductsname());
            holder.txtPp.setText("￥" + demwbean.getProductsprice());
            holder.txtNum.setText("x" + demwbean.getProductsnum());
            holder.txtTotalnum.setText("共" + demwbean.getProductsnum() + demwbean.getProductsnumunit() + "     合计：");
            holder.txtTotalp.setText("￥" + demwbean.getOrdertotalprice());

            ordersstatus = demwbean.getOrdersstatus();
        }
        // Status codes map to button sets: "0" shows pay, "3" shows confirm-receipt on the same
        // button, "4" hides it and shows buy-again, and "1" shows only delete. Each matching
        // branch sets the visibility of all three buttons because a recycled view may still carry
        // another row's settings; other codes change none of these views. ordersstatus must not be
        // null, since equals is called on it.
        if (ordersstatus.equals("3")) {
            holder.txtType.setText("待收货");
            holder.txtShFk.setText("确认收货");
            holder.txtAgain.setVisibility(View.GONE);
            holder.txtShFk.setVisibility(View.VISIBLE);
            holder.txtDelete.setVisibility(View.VISIBLE);
        }
        if (ordersstatus.equals("4")) {
            holder.txtType.setText("已完成");
            holder.txtShFk.setVisibility(View.GONE);
            holder.txtAgain.setVisibility(View.VISIBLE);
            holder.txtDelete.setVisibility(View.VISIBLE);
        }

        if (ordersstatus.equals("0")) {
            holder.txtType.setText("待付款");
            holder.txtShFk.setText("付款");
            holder.txtAgain.setVisibility(View.GONE);
            holder.txtShFk.setVisibility(View.VISIBLE);
            holder.txtDelete.setVisibility(View.VISIBLE);

        }
        if (ordersstatus.equals("1")) {
            holder.txtType.setText("待发货");
            holder.txtShFk.setVisibility(View.GONE);
            holder.txtAgain.setVisibility(View.GONE);
            holder.txtDelete.setVisibility(View.VISIBLE);

        }

        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delD.SetOnDeletLisetener(position);
            }
        });
        // Pay and confirm-receipt share this button, so the callback tells them apart by the label
        // text passed as its second argument.
        holder.txtShFk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pay.SetPay(position, holder.txtType.getText().toString());
            }
        });

        // capture this row's id so the click opens the row that was tapped
        final String demandPriceId = buytextilesdemandpriceid;
        // Only product rows need the product id; for demand rows it stays null and the listener
        // takes the demand branch.
        final String productsid = orderType.equals("1") ? proOrder.get(position).getProductsid() : null;
        holder.txtAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a product order is bought again on its product's page
                if (orderType.equals("1")) {
                    Intent it = new Intent(context, newProductdetail.class);
                    it.putExtra("shop_productsid", productsid);
                    context.startActivity(it);
                    return;
                }
                // Demand orders reopen their priced demand using the id captured above, not the
                // shared field.
                Intent it = new Intent(context, MyOffDetialActivity.class);
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                it.putExtra("textilesdemandpriceid", demandPriceId);
                context.startActivity(it);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView txtBn, txtPl, txtPn, txtPp, txtNum, txtTotalnum, txtTotalp;
        private TextView txtType;
        private TextView txtDelete;
        private TextView txtAgain;
        private TextView txtShFk;

        private ImageView imgP;
    }
}
