/*
 * Holder for a seller's quote list: a status string and one record per quote with product,
 * picture, price, supply amount and unit, publish time and two status strings.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /demandPrice/myDemandPriceList.do: the seller's quotes.
 */
public class MyOfferData {

    private String status;
    /**
     * Null until set; check it before iterating.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String buytextilesdemandpriceid;
        private String productsname;
        /**
         * Picture path as text; loading it is left to the caller.
         */
        private String productspic;
        /**
         * A double, so the price can carry fractions such as 12.5.
         */
        private double productsprice;
        /**
         * Supply is a whole number held in an int; its meaning comes from the separate unit string
         * productssupplyunit, for example 500 together with that unit text.
         */
        private int productssupply;
        private String productssupplyunit;
        /**
         * A long time value; it stays 0 when never set, which a date formatter would read as the
         * epoch start.
         */
        private long publishdemandpricetime;
        /**
         * Kept apart from demandpricestatus; both are strings compared by text, and both stay null
         * when never set.
         */
        private String dpcheckstatus;
        private String demandpricestatus;

        public String getBuytextilesdemandpriceid() {
            return buytextilesdemandpriceid;
        }

        public void setBuytextilesdemandpriceid(String buytextilesdemandpriceid) {
            this.buytextilesdemandpriceid = buytextilesdemandpriceid;
        }

        public String getProductsname() {
            return productsname;
        }

        public void setProductsname(String productsname) {
            this.productsname = productsname;
        }

        public String getProductspic() {
            return productspic;
        }

        public void setProductspic(String productspic) {
            this.productspic = productspic;
        }

        public double getProductsprice() {
            return productsprice;
        }

        public void setProductsprice(double productsprice) {
            this.productsprice = productsprice;
        }

        public int getProductssupply() {
            return productssupply;
        }

        public void setProductssupply(int productssupply) {
            this.productssupply = productssupply;
        }

        public String getProductssupplyunit() {
            return productssupplyunit;
        }

        public void setProductssupplyunit(String productssupplyunit) {
            this.productssupplyunit = productssupplyunit;
        }

        public long getPublishdemandpricetime() {
            return publishdemandpricetime;
        }

        public void setPublishdemandpricetime(long publishdemandpricetime) {
            this.publishdemandpricetime = publishdemandpricetime;
        }

        public String getDpcheckstatus() {
            return dpcheckstatus;
        }

        public void setDpcheckstatus(String dpcheckstatus) {
            this.dpcheckstatus = dpcheckstatus;
        }

        public String getDemandpricestatus() {
            return demandpricestatus;
        }

        public void setDemandpricestatus(String demandpricestatus) {
            this.demandpricestatus = demandpricestatus;
        }
    }
}
