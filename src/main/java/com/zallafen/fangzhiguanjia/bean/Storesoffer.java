/*
 * Holds a response made of a status, a message, two loosely typed extra values and a list of offer
 * entries. Each entry is a DataBean of ids, product details, prices and a contact phone. Both
 * classes only store and return values through paired getters and setters. Nothing is validated,
 * converted or computed here, so any rule about these values lives in the code that fills or reads
 * them.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Outer envelope. The payload sits in data, and status and message are plain strings with no
 * comparison or check made here.
 */
public class Storesoffer {

    private String status;
    private String message;
    /**
     * otherData and pageInfo are typed Object, so a reader must test and cast whatever value was
     * stored before using it. Both stay null until set.
     */
    private Object otherData;
    private Object pageInfo;
    /**
     * Stays null until setData is called, so a caller iterating it must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        // Returns the stored list reference itself, so changes made through it are seen by this
        // object too.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One offer entry. Its primitive fields read as 0 or 0.0 when never set, which cannot be told
     * apart from a real zero. Its String and Object fields read as null.
     */
    public static class DataBean {

        private String buytextilesbutlerusersid;
        private String buytextilesdemandid;
        private String buytextilesdemandpriceid;
        /**
         * The total is an Object while the unit price and postage are doubles. No total is derived
         * here from productsprice, productssupply and postage, so a caller must test and cast the
         * stored value.
         */
        private Object productstotalprice;
        /**
         * Held as a long, so values wider than an int fit; no unit or conversion is applied to it
         * here.
         */
        private long publishdemandpricetime;
        private double productsprice;
        private int productssupply;
        private double postage;
        private String note;
        private String selltextilesbutlerusersid;
        private String productsname;
        private String productsid;
        private String productspic;
        private String productssupplyunit;
        private String servicephone;
        private String textilescategoryid;

        public String getServicephone() {
            return servicephone;
        }

        public void setServicephone(String servicephone) {
            this.servicephone = servicephone;
        }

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

        public Object getProductstotalprice() {
            return productstotalprice;
        }

        public void setProductstotalprice(Object productstotalprice) {
            this.productstotalprice = productstotalprice;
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

        public String getTextilescategoryid() {
            return textilescategoryid;
        }

        public void setTextilescategoryid(String textilescategoryid) {
            this.textilescategoryid = textilescategoryid;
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
