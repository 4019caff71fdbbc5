/*
 * Holds a response with a status, a message, a loosely typed extra value and one DataBean
 * describing a single order. The order carries buyer and seller ids, store, product, quantities,
 * prices, receiver details, logistics data, status and times. Both classes only store and return
 * values through paired getters and setters, with no validation or derived values. Callers decide
 * what each status string or empty field means.
 */
package com.zallafen.fangzhiguanjia.bean;

/**
 * Here data is a single object rather than a list, and it stays null until setData is called.
 */
public class XDCG {

    private String status;
    private String message;
    /**
     * Typed Object, so a reader must test and cast the stored value; it stays null until set.
     */
    private Object otherData;
    private DataBean data;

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

    /**
     * One order record. The int, long and double fields read as 0 when never set,
     * indistinguishable from a real zero, while String and Object fields read as null.
     */
    public static class DataBean {

        /**
         * Ids are stored as strings, not numbers, so leading zeros or non-digit characters pass
         * through unchanged.
         */
        private String demandorderid;
        private String buytextilesbutlerusersid;
        private String selltextilesbutlerusersid;
        private String businessstoreid;
        private String businessstorename;
        private String buytextilesdemandpriceid;
        private String productsname;
        private String productspic;
        private String productstype;
        /**
         * The two totals are independent stored values; nothing here derives them from
         * productsprice, productsnum and postage or checks that they agree. For example, price
         * 2.5, count 4 and postage 10 set no total at all. Each total holds only what
         * setProductstotalprice or setOrdertotalprice stored.
         */
        private double productsprice;
        private int productsnum;
        private String productsnumunit;
        private double postage;
        private double productstotalprice;
        private double ordertotalprice;
        /**
         * ordersmessage, inspectionserverdemandid, deliverytime, invitationcode, start and size
         * are typed Object, so each must be tested and cast by the reader and may be null.
         */
        private Object ordersmessage;
        /**
         * Receiver name, phone and address are plain strings with no format check.
         */
        private String receiver;
        private String phone;
        private String receiveaddr;
        /**
         * Logistics company and its order number are separate strings; nothing here requires one
         * when the other is present.
         */
        private String logisticscompany;
        private String logisticscompanyordernum;
        private Object inspectionserverdemandid;
        /**
         * The status is a free-form string with no set of allowed values enforced here, so
         * comparisons must match the exact text stored.
         */
        private String ordersstatus;
        /**
         * orderstime is a primitive long and reads 0 when never set. deliverytime is an Object and
         * reads null, so the two need different checks for absence.
         */
        private long orderstime;
        private Object deliverytime;
        private Object invitationcode;
        /**
         * servicephone is stored separately from phone and is not tied to it.
         */
        private String servicephone;
        private Object start;
        private Object size;

        /**
         * Returns the stored value without copying or defaulting, as does every getter in this
         * class.
         */
        public String getDemandorderid() {
            return demandorderid;
        }

        public void setDemandorderid(String demandorderid) {
            this.demandorderid = demandorderid;
        }

        public String getBuytextilesbutlerusersid() {
            return buytextilesbutlerusersid;
        }

        public void setBuytextilesbutlerusersid(String buytextilesbutlerusersid) {
            this.buytextilesbutlerusersid = buytextilesbutlerusersid;
        }

        public String getSelltextilesbutlerusersid() {
            return selltextilesbutlerusersid;
        }

        public void setSelltextilesbutlerusersid(String selltextilesbutlerusersid) {
            this.selltextilesbutlerusersid = selltextilesbutlerusersid;
        }

        public String getBusinessstoreid() {
            return businessstoreid;
        }

        public void setBusinessstoreid(String businessstoreid) {
            this.businessstoreid = businessstoreid;
        }

        public String getBusinessstorename() {
            return businessstorename;
        }

        public void setBusinessstorename(String businessstorename) {
            this.businessstorename = businessstorename;
        }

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

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public double getProductstotalprice() {
            return productstotalprice;
        }

        public void setProductstotalprice(double productstotalprice) {
            this.productstotalprice = productstotalprice;
        }

        public double getOrdertotalprice() {
            return ordertotalprice;
        }

        public void setOrdertotalprice(double ordertotalprice) {
            this.ordertotalprice = ordertotalprice;
        }

        public Object getOrdersmessage() {
            return ordersmessage;
        }

        public void setOrdersmessage(Object ordersmessage) {
            this.ordersmessage = ordersmessage;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getReceiveaddr() {
            return receiveaddr;
        }

        public void setReceiveaddr(String receiveaddr) {
            this.receiveaddr = receiveaddr;
        }

        public String getLogisticscompany() {
            return logisticscompany;
        }

        public void setLogisticscompany(String logisticscompany) {
            this.logisticscompany = logisticscompany;
        }

        public String getLogisticscompanyordernum() {
            return logisticscompanyordernum;
        }

        public void setLogisticscompanyordernum(String logisticscompanyordernum) {
            this.logisticscompanyordernum = logisticscompanyordernum;
        }

        public Object getInspectionserverdemandid() {
            return inspectionserverdemandid;
        }

        public void setInspectionserverdemandid(Object inspectionserverdemandid) {
            this.inspectionserverdemandid = inspectionserverdemandid;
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

        public Object getDeliverytime() {
            return deliverytime;
        }

        public void setDeliverytime(Object deliverytime) {
            this.deliverytime = deliverytime;
        }

        public Object getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(Object invitationcode) {
            this.invitationcode = invitationcode;
        }

        public String getServicephone() {
            return servicephone;
        }

        public void setServicephone(String servicephone) {
            this.servicephone = servicephone;
        }

        public Object getStart() {
            return start;
        }

        public void setStart(Object start) {
            this.start = start;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }
    }
}
