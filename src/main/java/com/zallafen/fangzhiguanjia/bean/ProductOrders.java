/*
 * Holder for the order-list answer: a status, page information and a data block with two lists,
 * one of product orders and one of demand orders. Both row types carry the same product name,
 * picture, unit price, quantity, unit, total and status fields. Product rows add a product id and
 * a store name, and demand rows add a quote id.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /order/myOrder.do: product orders (type 1) in proOrder, demand orders
 * (type 2) in demOrder; pageInfo.size is the number of rows in the page.
 */
public class ProductOrders {

    private String status;
    /**
     * Null until set, so check it before reading size.
     */
    private PageInfoBean pageInfo;
    /**
     * Null until set, and inside it either list may also be null, so both levels need checks.
     */
    private DataBean data;

    /**
     * Status of the whole answer, separate from each row's ordersstatus.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class PageInfoBean {

        /**
         * Row count for this page; it stays 0 when never set, so an empty page and a missing value
         * look alike.
         */
        private int size;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    public static class DataBean {

        /**
         * Product-order rows; null until set and independent of demOrder.
         */
        private List<ProOrderBean> proOrder;
        /**
         * Demand-order rows; same shape as proOrder rows except for their id fields.
         */
        private List<DemOrderBean> demOrder;

        public List<ProOrderBean> getProOrder() {
            return proOrder;
        }

        public void setProOrder(List<ProOrderBean> proOrder) {
            this.proOrder = proOrder;
        }

        public List<DemOrderBean> getDemOrder() {
            return demOrder;
        }

        public void setDemOrder(List<DemOrderBean> demOrder) {
            this.demOrder = demOrder;
        }

        /**
         * One product-order row, keyed by its order id and pointing to the product through
         * productsid.
         */
        public static class ProOrderBean {

            /**
             * Order id as text, compared with equals.
             */
            private String productsordersid;
            private String productsid;
            /**
             * Shop name for the row; only product rows carry it.
             */
            private String store_name;
            private String productspic;
            private String productsname;
            /**
             * Unit price as a double. With productsnum 3 and a price of 12.5 the line would come
             * to 37.5, but ordertotalprice is a separate field and nothing here computes or checks
             * it.
             */
            private double productsprice;
            /**
             * Quantity as a whole number; its unit is in productsnumunit.
             */
            private int productsnum;
            private String productsnumunit;
            /**
             * Total held on its own; it stays 0.0 when never set.
             */
            private double ordertotalprice;
            /**
             * Order status as text; null when never set.
             */
            private String ordersstatus;

            public String getProductsordersid() {
                return productsordersid;
            }

            public void setProductsordersid(String productsordersid) {
                this.productsordersid = productsordersid;
            }

            public String getProductsid() {
                return productsid;
            }

            public void setProductsid(String productsid) {
                this.productsid = productsid;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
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

            public double getOrdertotalprice() {
                return ordertotalprice;
            }

            public void setOrdertotalprice(double ordertotalprice) {
                this.ordertotalprice = ordertotalprice;
            }

            public String getOrdersstatus() {
                return ordersstatus;
            }

            public void setOrdersstatus(String ordersstatus) {
                this.ordersstatus = ordersstatus;
            }
        }

        /**
         * One demand-order row. It has no store name, is keyed by demandorderid and also carries
         * buytextilesdemandpriceid as text.
         */
        public static class DemOrderBean {

            private String demandorderid;
            private String buytextilesdemandpriceid;
            private String productspic;
            private String productsname;
            /**
             * Same price, quantity and total fields as ProOrderBean, with the same defaults of 0
             * and 0.0 when never set.
             */
            private double productsprice;
            private int productsnum;
            private String productsnumunit;
            private double ordertotalprice;
            /**
             * Status as text and null when never set, like the product rows.
             */
            private String ordersstatus;

            public String getDemandorderid() {
                return demandorderid;
            }

            public void setDemandorderid(String demandorderid) {
                this.demandorderid = demandorderid;
            }

            public String getBuytextilesdemandpriceid() {
                return buytextilesdemandpriceid;
            }

            public void setBuytextilesdemandpriceid(String buytextilesdemandpriceid) {
                this.buytextilesdemandpriceid = buytextilesdemandpriceid;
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

            public double getOrdertotalprice() {
                return ordertotalprice;
            }

            public void setOrdertotalprice(double ordertotalprice) {
                this.ordertotalprice = ordertotalprice;
            }

            public String getOrdersstatus() {
                return ordersstatus;
            }

            public void setOrdersstatus(String ordersstatus) {
                this.ordersstatus = ordersstatus;
            }
        }
    }
}
