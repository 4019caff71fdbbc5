/*
 * Holds a response with a status, a message, two untyped extra values and one DataBean describing
 * a priced product offer. The offer carries party and demand ids, product name, picture and type,
 * price, supply with its unit, postage, a publish time, service and note. Each member is a plain
 * field whose getter and setter store and return values unchanged, with no checks and no derived
 * values.
 */
package com.zallafen.fangzhiguanjia.bean;

public class BaoJiaXiangQing {

    /**
     * Null until setData is called, so callers must check it before reading offer fields.
     */
    private DataBean data;
    private String status;
    private String message;
    /**
     * Typed as Object, so any assigned value is kept as it is and callers must cast or inspect it
     * themselves.
     */
    private Object otherData;
    private Object pageInfo;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getOtherData() {
        return otherData;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    public Object getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(Object pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Static nested, so an instance can be created and passed around without an enclosing
     * BaoJiaXiangQing.
     */
    public static class DataBean {
        private String buytextilesdemandpriceid;
        private String selltextilesbutlerusersid;
        private String buytextilesbutlerusersid;
        private String buytextilesdemandid;
        private String productsid;
        private String productsname;
        private String productspic;
        private String productssupplyunit;
        /**
         * Held as a long number rather than text; when unset it reads 0.
         */
        private long publishdemandpricetime;
        private String service;
        private String productstype;
        /**
         * Price is a double and supply an int, so unset values read 0.0 and 0 rather than null,
         * and a missing price cannot be told apart from a zero price.
         */
        private double productsprice;
        private int productssupply;

        /**
         * The total is an Object, unlike the double price, so it can be null or any type; nothing
         * here computes it from price and supply.
         */
        public Object getProductstotalprice() {
            return productstotalprice;
        }

        public void setProductstotalprice(Object productstotalprice) {
            this.productstotalprice = productstotalprice;
        }

        private Object productstotalprice;
        private String note;
        /**
         * Postage is a separate double; no method here adds it into any total.
         */
        private double postage;

        public String getProductsname() {
            return productsname;
        }

        public void setProductsname(String productsname) {
            this.productsname = productsname;
        }

        public String getProductsid() {
            return productsid;
        }

        public void setProductsid(String productsid) {
            this.productsid = productsid;
        }

        public String getBuytextilesdemandid() {
            return buytextilesdemandid;
        }

        public void setBuytextilesdemandid(String buytextilesdemandid) {
            this.buytextilesdemandid = buytextilesdemandid;
        }

        public String getProductspic() {
            return productspic;
        }

        public void setProductspic(String productspic) {
            this.productspic = productspic;
        }

        public String getBuytextilesbutlerusersid() {
            return buytextilesbutlerusersid;
        }

        public void setBuytextilesbutlerusersid(String buytextilesbutlerusersid) {
            this.buytextilesbutlerusersid = buytextilesbutlerusersid;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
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

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getProductstype() {
            return productstype;
        }

        public void setProductstype(String productstype) {
            this.productstype = productstype;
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

        public String getBuytextilesdemandpriceid() {
            return buytextilesdemandpriceid;
        }

        public void setBuytextilesdemandpriceid(String buytextilesdemandpriceid) {
            this.buytextilesdemandpriceid = buytextilesdemandpriceid;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getSelltextilesbutlerusersid() {
            return selltextilesbutlerusersid;
        }

        public void setSelltextilesbutlerusersid(String selltextilesbutlerusersid) {
            this.selltextilesbutlerusersid = selltextilesbutlerusersid;
        }
    }
}
