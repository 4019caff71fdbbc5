/*
 * Holds one response-style record: a status string, a message, two untyped extra fields and a
 * single nested DataBean payload. Getters and setters only store and return references, with no
 * checks, copying or defaults beyond Java's own. Null therefore passes straight through, and every
 * int or long left unset reads as zero. A caller builds or fills an outer Detail, then reaches the
 * payload through getData, which must be null-checked first because nothing here creates a
 * DataBean.
 */
package com.zallafen.fangzhiguanjia.bean;

public class Detail {

    /**
     * Stays null until setData is called; the outer class never creates it itself.
     */
    private DataBean data;
    private String status;
    /**
     * Typed Object, so any value can be stored here; callers must check its runtime type, for
     * example with instanceof, before treating it as text or a number.
     */
    private Object message;
    /**
     * Like message, otherData and pageInfo below accept any object, and nothing in this class
     * reads or interprets them.
     */
    private Object otherData;
    private Object pageInfo;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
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
     * Static nested, so it can be created without an outer instance as new Detail.DataBean(). It
     * shares its simple name with the nested DataBean types in HQXP, MyMessage and PerDetial, so
     * code that uses several of them must qualify each by its outer class.
     */
    public static class DataBean {

        /**
         * The int fields here (this one, buytextilesneed and buytextileswidth) default to 0, so a
         * value that was never set cannot be told apart from a real zero. They hold whole numbers
         * only: a value like 2.5 cannot be assigned without an explicit cast, which truncates it
         * to 2.
         */
        private int buytextilesweight;
        private String buytextilesneedunit;
        private String buytextilesdetailinfo;
        private String weightunit;
        /**
         * Both long fields, this one and buytextilespublishtime, default to 0L when unset; the
         * class attaches no unit or meaning to them.
         */
        private long buytextileslimittime;
        private String constituent;
        private String city;
        private int buytextilesneed;
        private String productstype;
        private String buytextilesdemandstatus;
        private long buytextilespublishtime;
        private String servicephone;
        private String category1;
        private String buytextilesdemandid;
        private String productsname;
        private String demand_img;
        private int buytextileswidth;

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

        public String getBuytextilesdetailinfo() {
            return buytextilesdetailinfo;
        }

        public void setBuytextilesdetailinfo(String buytextilesdetailinfo) {
            this.buytextilesdetailinfo = buytextilesdetailinfo;
        }

        public String getWeightunit() {
            return weightunit;
        }

        public void setWeightunit(String weightunit) {
            this.weightunit = weightunit;
        }

        public String getConstituent() {
            return constituent;
        }

        public void setConstituent(String constituent) {
            this.constituent = constituent;
        }

        public long getBuytextileslimittime() {
            return buytextileslimittime;
        }

        public void setBuytextileslimittime(long buytextileslimittime) {
            this.buytextileslimittime = buytextileslimittime;
        }

        public String getBuytextilesdemandid() {
            return buytextilesdemandid;
        }

        public void setBuytextilesdemandid(String buytextilesdemandid) {
            this.buytextilesdemandid = buytextilesdemandid;
        }

        public String getCategory1() {
            return category1;
        }

        public void setCategory1(String category1) {
            this.category1 = category1;
        }

        public int getBuytextilesweight() {
            return buytextilesweight;
        }

        public void setBuytextilesweight(int buytextilesweight) {
            this.buytextilesweight = buytextilesweight;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getBuytextilesneed() {
            return buytextilesneed;
        }

        public void setBuytextilesneed(int buytextilesneed) {
            this.buytextilesneed = buytextilesneed;
        }

        public String getBuytextilesdemandstatus() {
            return buytextilesdemandstatus;
        }

        public void setBuytextilesdemandstatus(String buytextilesdemandstatus) {
            this.buytextilesdemandstatus = buytextilesdemandstatus;
        }

        public String getDemand_img() {
            return demand_img;
        }

        public void setDemand_img(String demand_img) {
            this.demand_img = demand_img;
        }

        public String getProductstype() {
            return productstype;
        }

        public void setProductstype(String productstype) {
            this.productstype = productstype;
        }

        public long getBuytextilespublishtime() {
            return buytextilespublishtime;
        }

        public void setBuytextilespublishtime(long buytextilespublishtime) {
            this.buytextilespublishtime = buytextilespublishtime;
        }

        public String getBuytextilesneedunit() {
            return buytextilesneedunit;
        }

        public void setBuytextilesneedunit(String buytextilesneedunit) {
            this.buytextilesneedunit = buytextilesneedunit;
        }

        public int getBuytextileswidth() {
            return buytextileswidth;
        }

        public void setBuytextileswidth(int buytextileswidth) {
            this.buytextileswidth = buytextileswidth;
        }
    }
}
