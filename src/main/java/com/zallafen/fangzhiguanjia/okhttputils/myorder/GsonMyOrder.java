/*
 * Holds one order-detail response: a status string, untyped message, otherData and pageInfo slots,
 * and a single DataBean for one order with its product, store, buyer, seller, logistics, recipient
 * and price fields. Both classes are plain getter/setter holders with no validation or derived
 * values, so whatever fills them sets every field on its own. Nothing here keeps, for instance,
 * the total price consistent with unit price, quantity and postage.
 */
package com.zallafen.fangzhiguanjia.okhttputils.myorder;

public class GsonMyOrder {
    /**
     * A single DataBean rather than a list, so each instance carries at most one order, and the
     * field is null when never set.
     */
    private DataBean data;
    /**
     * Status is kept as the raw string, and no code here maps it to success or failure.
     */
    private String status;
    /**
     * message, otherData and pageInfo are typed Object, so callers must check and cast their
     * runtime type before use; each stays null when never set.
     */
    private Object message;
    private Object otherData;
    private Object pageInfo;
    /**
     * Returns the single order held, or null if none was set, so callers must null-check before
     * reading its fields.
     */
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
     * Static, so it can be created without a GsonMyOrder instance. Unset String fields stay null,
     * while the primitive fields default to 0 or 0.0, so a missing number cannot be told apart
     * from a real zero.
     */
    public  static class DataBean {
        private String productstype;   //产品类源
        /**
         * The four time fields (tradetime, deliverytime, orderstime, receiveTime) are plain longs
         * whose unit is not fixed by this class, and 0 means either never set or a genuine zero.
         */
        private long tradetime;
        private String buytextilesdemandpriceid; //询价单id
        private String productsid;
        private String selltextilesbutlerusersid; //等价需求的卖方id
        private String logisticscompanyordernum;
        private String productsname;
        private String buytextilesbutlerusersid;
        private long deliverytime;
        /**
         * The phone fields (sellphone, servicephone, receivephone) are Strings, so leading zeros
         * and symbols such as '+' are kept exactly as given.
         */
        private String sellphone;
        private String logisticsnum;   //物流单号
        private String logisticscompany; //物流公司
        /**
         * Unit text shown alongside productsnum; the count itself stays an int.
         */
        private String productsnumunit;
        private String city;
        private long orderstime;
        /**
         * The money fields (postage, ordertotalprice, productstotalprice, productsprice) are
         * doubles, so sums can carry binary rounding error; for example, 0.1 + 0.2 evaluates to
         * 0.30000000000000004. Round before display or comparison.
         */
        private double postage;   //邮费
        private String ordersmessage; //订单内容
        private String productscategory;
        /**
         * Stored as int, so only whole quantities can be held.
         */
        private int productsnum;   //产品数量
        /**
         * Not recomputed: productsprice 2.5 with productsnum 4 and postage 10 would suggest 20,
         * but this field keeps whatever value was set.
         */
        private double ordertotalprice;
        private String servicephone;  //客服电话
        private String receivephone;  //收货人电话
        private double productstotalprice;//产品总价
        /**
         * store_logo, store_name and textilesstore_id use underscores unlike most fields, so any
         * name-based mapping must use these exact spellings.
         */
        private String store_logo;   //店铺图标
        private String productsordersid;  //订单编号
        private String textilesstore_id;  //店铺编号
        private String receiveaddr;  //收货地址
        private String productspic;  //产品图标
        private String receiver;     //收获人
        private String demandorderid;  //需求订单编号
        private String store_name;   //店铺名称
        /**
         * Order status is a free string that callers compare themselves; this class defines no
         * allowed values.
         */
        private String ordersstatus; //订单状态
        private double productsprice; //产品单价
        /**
         * Written in camelCase unlike its siblings, so any name-based mapping must use exactly
         * receiveTime.
         */
        private long receiveTime;

        /**
         * Accessors come in get/set pairs and do no conversion or null handling, so a setter
         * accepts null for any String field.
         */
        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getServicephone() {
            return servicephone;
        }

        public void setServicephone(String servicephone) {
            this.servicephone = servicephone;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getDemandorderid() {
            return demandorderid;
        }

        public void setDemandorderid(String demandorderid) {
            this.demandorderid = demandorderid;
        }

        public String getOrdersstatus() {
            return ordersstatus;
        }

        public void setOrdersstatus(String ordersstatus) {
            this.ordersstatus = ordersstatus;
        }

        public String getTextilesstore_id() {
            return textilesstore_id;
        }

        public void setTextilesstore_id(String textilesstore_id) {
            this.textilesstore_id = textilesstore_id;
        }

        public String getLogisticscompany() {
            return logisticscompany;
        }

        public void setLogisticscompany(String logisticscompany) {
            this.logisticscompany = logisticscompany;
        }

        public String getProductscategory() {
            return productscategory;
        }

        public void setProductscategory(String productscategory) {
            this.productscategory = productscategory;
        }

        public String getProductspic() {
            return productspic;
        }

        public void setProductspic(String productspic) {
            this.productspic = productspic;
        }

        public double getProductstotalprice() {
            return productstotalprice;
        }

        public void setProductstotalprice(double productstotalprice) {
            this.productstotalprice = productstotalprice;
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

        public String getProductstype() {
            return productstype;
        }

        public void setProductstype(String productstype) {
            this.productstype = productstype;
        }

        public String getReceiveaddr() {
            return receiveaddr;
        }

        public void setReceiveaddr(String receiveaddr) {
            this.receiveaddr = receiveaddr;
        }

        public int getProductsnum() {
            return productsnum;
        }

        public void setProductsnum(int productsnum) {
            this.productsnum = productsnum;
        }

        public String getSelltextilesbutlerusersid() {
            return selltextilesbutlerusersid;
        }

        public void setSelltextilesbutlerusersid(String selltextilesbutlerusersid) {
            this.selltextilesbutlerusersid = selltextilesbutlerusersid;
        }

        public String getProductsname() {
            return productsname;
        }

        public void setProductsname(String productsname) {
            this.productsname = productsname;
        }

        public String getBuytextilesbutlerusersid() {
            return buytextilesbutlerusersid;
        }

        public void setBuytextilesbutlerusersid(String buytextilesbutlerusersid) {
            this.buytextilesbutlerusersid = buytextilesbutlerusersid;
        }

        public String getLogisticsnum() {
            return logisticsnum;
        }

        public void setLogisticsnum(String logisticsnum) {
            this.logisticsnum = logisticsnum;
        }

        public String getBuytextilesdemandpriceid() {
            return buytextilesdemandpriceid;
        }

        public void setBuytextilesdemandpriceid(String buytextilesdemandpriceid) {
            this.buytextilesdemandpriceid = buytextilesdemandpriceid;
        }

        public String getProductsid() {
            return productsid;
        }

        public void setProductsid(String productsid) {
            this.productsid = productsid;
        }

        public long getTradetime() {
            return tradetime;
        }

        public void setTradetime(long tradetime) {
            this.tradetime = tradetime;
        }

        public String getLogisticscompanyordernum() {
            return logisticscompanyordernum;
        }

        public void setLogisticscompanyordernum(String logisticscompanyordernum) {
            this.logisticscompanyordernum = logisticscompanyordernum;
        }

        public long getDeliverytime() {
            return deliverytime;
        }

        public void setDeliverytime(long deliverytime) {
            this.deliverytime = deliverytime;
        }

        public String getSellphone() {
            return sellphone;
        }

        public void setSellphone(String sellphone) {
            this.sellphone = sellphone;
        }

        public String getProductsnumunit() {
            return productsnumunit;
        }

        public void setProductsnumunit(String productsnumunit) {
            this.productsnumunit = productsnumunit;
        }

        public long getOrderstime() {
            return orderstime;
        }

        public void setOrderstime(long orderstime) {
            this.orderstime = orderstime;
        }

        public String getOrdersmessage() {
            return ordersmessage;
        }

        public void setOrdersmessage(String ordersmessage) {
            this.ordersmessage = ordersmessage;
        }

        public double getOrdertotalprice() {
            return ordertotalprice;
        }

        public void setOrdertotalprice(double ordertotalprice) {
            this.ordertotalprice = ordertotalprice;
        }

        public String getReceivephone() {
            return receivephone;
        }

        public void setReceivephone(String receivephone) {
            this.receivephone = receivephone;
        }

        /**
         * The order's id string, which matches the String order-id parameter that
         * DeleteOrder.delete takes.
         */
        public String getProductsordersid() {
            return productsordersid;
        }

        public void setProductsordersid(String productsordersid) {
            this.productsordersid = productsordersid;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        /**
         * Setters overwrite without checks, so a negative or zero time is accepted as is.
         */
        public void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public double getProductsprice() {
            return productsprice;
        }

        public void setProductsprice(double productsprice) {
            this.productsprice = productsprice;
        }
    }
}
