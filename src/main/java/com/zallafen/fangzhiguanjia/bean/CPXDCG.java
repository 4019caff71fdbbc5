/*
 * Holds a response with a status, a message, two untyped extras and one DataBean describing a
 * single product order. The order carries buyer, seller, store and product ids, product name,
 * picture and type, unit price, quantity and its unit, postage, product and order totals, and the
 * buyer's message. It also holds receiver contact details and address, logistics company and
 * tracking number, order status, order time, three further times and an invitation code. Each
 * member is a plain field with a getter and setter; nothing validates input or derives one value
 * from another.
 */
package com.zallafen.fangzhiguanjia.bean;

public class CPXDCG {

    /**
     * Null until setData is called, so code that reads order fields must check it first.
     */
    private DataBean data;
    private String status;
    private String message;
    /**
     * Typed as Object, so any assigned value is kept and returned unchanged, and callers cast or
     * inspect it.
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
     * Static nested, so it can be built without an enclosing CPXDCG instance.
     */
    public static class DataBean {
        /**
         * Ids are Strings, so they keep whatever form they are given, including leading zeros,
         * unlike the numeric fields below.
         */
        private String productsordersid;
        private String buytextilesbutlerusersid;
        private String selltextilesbutlerusersid;
        private String textilesstore_id;
        private String productsid;
        private String productsname;
        private String productspic;
        private String productstype;
        /**
         * Money fields are doubles, so an unset one reads 0.0 and a value such as 0.1 is held only
         * approximately; string concatenation prints the double form, e.g. 20 becomes "20.0".
         */
        private double productsprice;
        /**
         * Quantity is an int that reads 0 when unset; its unit is kept apart as text, so showing
         * "5 kg" needs both getters.
         */
        private int productsnum;
        private String productsnumunit;
        private double postage;
        /**
         * The product total and the order total are stored independently; nothing here sums them
         * with postage, e.g. 100.0 and 8.0 are not turned into 108.0 by any method.
         */
        private double productstotalprice;
        private double ordertotalprice;
        private String ordersmessage;
        /**
         * Receiver name, phone and address are free text with no format checks.
         */
        private String receiver;
        private String receivephone;
        private String receiveaddr;
        /**
         * Logistics company and tracking number are Strings that read null until set.
         */
        private String logisticscompany;
        private String logisticsnum;
        /**
         * The status is held as a String code, so comparisons against it need string equality
         * rather than numeric comparison.
         */
        private String ordersstatus;
        /**
         * The order time is a long that reads 0 when unset, while the delivery, receive and trade
         * times are Objects that read null when unset, so the two kinds are read differently.
         */
        private long orderstime;
        private Object deliverytime;
        private Object receivetime;
        private Object tradetime;
        /**
         * The invitation code is stored exactly as given, with no checks.
         */
        private String invitationcode;

        public String getProductsordersid() {
            return productsordersid;
        }

        public void setProductsordersid(String productsordersid) {
            this.productsordersid = productsordersid;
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

        public String getTextilesstore_id() {
            return textilesstore_id;
        }

        public void setTextilesstore_id(String textilesstore_id) {
            this.textilesstore_id = textilesstore_id;
        }

        public String getProductsid() {
            return productsid;
        }

        public void setProductsid(String productsid) {
            this.productsid = productsid;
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

        public String getOrdersmessage() {
            return ordersmessage;
        }

        public void setOrdersmessage(String ordersmessage) {
            this.ordersmessage = ordersmessage;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceivephone() {
            return receivephone;
        }

        public void setReceivephone(String receivephone) {
            this.receivephone = receivephone;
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

        public String getLogisticsnum() {
            return logisticsnum;
        }

        public void setLogisticsnum(String logisticsnum) {
            this.logisticsnum = logisticsnum;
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

        public Object getReceivetime() {
            return receivetime;
        }

        public void setReceivetime(Object receivetime) {
            this.receivetime = receivetime;
        }

        public Object getTradetime() {
            return tradetime;
        }

        public void setTradetime(Object tradetime) {
            this.tradetime = tradetime;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }
    }
}
