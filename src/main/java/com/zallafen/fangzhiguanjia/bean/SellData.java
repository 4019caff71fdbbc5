/*
 * Plain Gson model of the seller's demand-order list: the answer holds a status string and a data
 * object, and data holds the list of order rows. Gson fills the fields by reflection, matching
 * each JSON key to the field of the same name, so the field names are the wire format and renaming
 * one silently stops it from being filled.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /order/sellOrder.do: the seller's demand orders.
 */
public class SellData {

    private String status;
    /**
     * Null when the answer has no data key, so callers must check it before reaching demOrder.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the key is absent, since Gson only assigns the keys it finds.
         */
        private List<DemOrderBean> demOrder;

        public List<DemOrderBean> getDemOrder() {
            return demOrder;
        }

        public void setDemOrder(List<DemOrderBean> demOrder) {
            this.demOrder = demOrder;
        }

        public static class DemOrderBean {

            private String demandorderid;
            private String productspic;
            private String productsname;
            /**
             * Primitive fields stay 0 when their key is missing, so a zero price or count cannot
             * be told apart from an absent one.
             */
            private double productsprice;
            /**
             * A bare count; its unit arrives separately in productsnumunit and has to be shown
             * with it.
             */
            private int productsnum;
            private String productsnumunit;
            private String ordersstatus;
            /**
             * Kept as long, so values beyond the int range are not cut off.
             */
            private long orderstime;

            public String getDemandorderid() {
                return demandorderid;
            }

            public void setDemandorderid(String demandorderid) {
                this.demandorderid = demandorderid;
            }

            public String getProductspic() {
                return productspic;
            }

            public void setProductspic(String productspic) {
                this.productspic = productspic;
            }

            public String getProductsname() {
                return productsname;
            }

            public void setProductsname(String productsname) {
                this.productsname = productsname;
            }

            public double getProductsprice() {
                return productsprice;
            }

            public void setProductsprice(double productsprice) {
                this.productsprice = productsprice;
            }

            public int getProductsnum() {
                return productsnum;
            }

            public void setProductsnum(int productsnum) {
                this.productsnum = productsnum;
            }

            public String getProductsnumunit() {
                return productsnumunit;
            }

            public void setProductsnumunit(String productsnumunit) {
                this.productsnumunit = productsnumunit;
            }

            public String getOrdersstatus() {
                return ordersstatus;
            }

            public void setOrdersstatus(String ordersstatus) {
                this.ordersstatus = ordersstatus;
            }

            public long getOrderstime() {
                return orderstime;
            }

            public void setOrderstime(long orderstime) {
                this.orderstime = orderstime;
            }
        }
    }
}
