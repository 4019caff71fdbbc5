/*
 * Wraps a status, a message, an int otherData and a list of DataBean entries, each a flat record
 * of text ids, int counts and double amounts. Accessors only store and return what they are given.
 * The list is kept by reference, not copied, so changes made through getData, or to the list
 * passed to setData, are seen by every holder of it. DataBean is an inner, non-static class, so
 * each entry is tied to an HQXP instance and cannot be created on its own.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

public class HQXP {

    private String status;
    private String message;
    /**
     * Unlike the Object-typed extras in the other wrappers, this is a primitive int, so it reads 0
     * when never set and can never hold null.
     */
    private int otherData;
    /**
     * Null until setData runs, so code iterating getData() must check for null before looping; an
     * empty list and a missing list are different states here.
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

    public int getOtherData() {
        return otherData;
    }

    public void setOtherData(int otherData) {
        this.otherData = otherData;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared without static, so each instance holds a hidden reference to an enclosing HQXP and
     * must be created as outer.new DataBean(); new HQXP.DataBean() does not compile. Code that
     * builds it by reflection must pass the outer instance as the constructor argument.
     */
    public class DataBean {

        private String productsorder;
        private String weightunit;
        private String productsid;
        private String city;
        /**
         * postage, productsweight and productsprice are doubles, so fractional values fit but
         * binary rounding applies: adding 0.1 and 0.2 yields 0.30000000000000004, and totals built
         * from these may need rounding before display.
         */
        private double postage;
        private String textilesbutlerusersid;
        private String productsmaterials;
        /**
         * The counters moderatecommentnum, collectionnum, negativecommentnum, browsenum and
         * positivecommentnum are ints that read 0 until set; nothing here keeps them non-negative
         * or consistent with each other.
         */
        private int moderatecommentnum;
        private String productssample;
        private String productsno;
        private int collectionnum;
        private int negativecommentnum;
        private String productssupplyunit;
        /**
         * productssupply is a whole-number int, while productssupplyunit is a separate free-form
         * String; the class never checks that the two are set together.
         */
        private int productssupply;
        /**
         * productscategory and productswidth are stored as ints; both read 0 when unset, so a zero
         * cannot be told apart from a value never supplied.
         */
        private int productscategory;
        private String productspic;
        private String businessstoreid;
        private int browsenum;
        private int positivecommentnum;
        private String productsname;
        private String sellphone;
        private int productswidth;
        private double productsweight;
        private double productsprice;
        /**
         * productsinstock is kept as a String, not a boolean or number, so any text is accepted
         * and callers decide how to read it.
         */
        private String productsinstock;

        public double getProductsweight() {
            return productsweight;
        }

        public void setProductsweight(double productsweight) {
            this.productsweight = productsweight;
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

        public String getWeightunit() {
            return weightunit;
        }

        public void setWeightunit(String weightunit) {
            this.weightunit = weightunit;
        }

        public int getPositivecommentnum() {
            return positivecommentnum;
        }

        public void setPositivecommentnum(int positivecommentnum) {
            this.positivecommentnum = positivecommentnum;
        }

        public String getSellphone() {
            return sellphone;
        }

        public void setSellphone(String sellphone) {
            this.sellphone = sellphone;
        }

        public String getProductsmaterials() {
            return productsmaterials;
        }

        public void setProductsmaterials(String productsmaterials) {
            this.productsmaterials = productsmaterials;
        }

        public String getProductsno() {
            return productsno;
        }

        public void setProductsno(String productsno) {
            this.productsno = productsno;
        }

        public int getNegativecommentnum() {
            return negativecommentnum;
        }

        public void setNegativecommentnum(int negativecommentnum) {
            this.negativecommentnum = negativecommentnum;
        }

        public String getProductssample() {
            return productssample;
        }

        public void setProductssample(String productssample) {
            this.productssample = productssample;
        }

        public int getProductscategory() {
            return productscategory;
        }

        public void setProductscategory(int productscategory) {
            this.productscategory = productscategory;
        }

        public String getProductspic() {
            return productspic;
        }

        public void setProductspic(String productspic) {
            this.productspic = productspic;
        }

        public String getTextilesbutlerusersid() {
            return textilesbutlerusersid;
        }

        public void setTextilesbutlerusersid(String textilesbutlerusersid) {
            this.textilesbutlerusersid = textilesbutlerusersid;
        }

        public String getProductsorder() {
            return productsorder;
        }

        public void setProductsorder(String productsorder) {
            this.productsorder = productsorder;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public int getModeratecommentnum() {
            return moderatecommentnum;
        }

        public void setModeratecommentnum(int moderatecommentnum) {
            this.moderatecommentnum = moderatecommentnum;
        }

        public int getCollectionnum() {
            return collectionnum;
        }

        public void setCollectionnum(int collectionnum) {
            this.collectionnum = collectionnum;
        }

        public String getBusinessstoreid() {
            return businessstoreid;
        }

        public void setBusinessstoreid(String businessstoreid) {
            this.businessstoreid = businessstoreid;
        }

        public String getProductssupplyunit() {
            return productssupplyunit;
        }

        public void setProductssupplyunit(String productssupplyunit) {
            this.productssupplyunit = productssupplyunit;
        }

        public int getBrowsenum() {
            return browsenum;
        }

        public void setBrowsenum(int browsenum) {
            this.browsenum = browsenum;
        }

        public int getProductswidth() {
            return productswidth;
        }

        public void setProductswidth(int productswidth) {
            this.productswidth = productswidth;
        }

        public int getProductssupply() {
            return productssupply;
        }

        public void setProductssupply(int productssupply) {
            this.productssupply = productssupply;
        }

        public double getProductsprice() {
            return productsprice;
        }

        public void setProductsprice(double productsprice) {
            this.productsprice = productsprice;
        }

        public String getProductsinstock() {
            return productsinstock;
        }

        public void setProductsinstock(String productsinstock) {
            this.productsinstock = productsinstock;
        }
    }
}
