/*
 * Holds an order listing as a tree of plain Serializable value objects with no logic of their own.
 * MyOrder carries status, message, an untyped otherData and one DataBean, which splits the orders
 * into a PayOrderBean and a NoPayOrderBean. Each of those holds two lists, one of product rows and
 * one of demand rows. The matching Pay and NoPay row classes declare the same fields and getters
 * but share no supertype beyond Serializable, so code handling both must name each type. Getters
 * return the stored reference and setters replace it, with no copying, checks or derived values,
 * and calls may come in any order.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的中心——我的订单
 */

public class MyOrder implements Serializable {
    /**
     * Root of the nested order data. It stays null until setData is called, so every read path
     * below it has to check for null before walking to payOrder or noPayOrder.
     */
    private DataBean data;
    /**
     * Kept as a String, not a number or enum, so callers compare it as text. Nothing in this class
     * restricts its values or checks it against data or message.
     */
    private String status;
    /**
     * Free text stored exactly as set. No getter or setter here trims, checks or changes it.
     */
    private String message;
    /**
     * Declared as Object, so any type can be stored here and callers must test the runtime type
     * before casting. When MyOrder is written with Java serialization, whatever object sits here
     * must itself be Serializable, or ObjectOutputStream throws NotSerializableException.
     */
    private Object otherData;

    /**
     * Returns the same DataBean instance that was stored, not a copy. Changes made through the
     * returned object are therefore seen by every other holder of this MyOrder.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole subtree in one step; passing null drops both payOrder and noPayOrder at
     * once. The argument is kept by reference, so later changes to it by the caller show up here
     * too.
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
     * Static nested class, so it can be built without a MyOrder instance, for example with new
     * MyOrder.DataBean(). It only groups the two order halves and has no fields of its own beyond
     * them.
     */
    public static class DataBean implements Serializable{
        /**
         * Either half may be null on its own; nothing here requires payOrder and noPayOrder to be
         * set together or keeps them consistent with each other.
         */
        private PayOrderBean payOrder;
        /**
         * Kept apart from payOrder rather than merged into one list, so a reader that wants every
         * row must walk both halves and, inside each half, both of its lists.
         */
        private NoPayOrderBean noPayOrder;

        public PayOrderBean getPayOrder() {
            return payOrder;
        }

        public void setPayOrder(PayOrderBean payOrder) {
            this.payOrder = payOrder;
        }

        public NoPayOrderBean getNoPayOrder() {
            return noPayOrder;
        }

        public void setNoPayOrder(NoPayOrderBean noPayOrder) {
            this.noPayOrder = noPayOrder;
        }

        /**
         * Holds the Pay half as two separate lists rather than one mixed list. Product rows and
         * demand rows have different identifier fields, so each list gets its own element type.
         */
        public static class PayOrderBean implements Serializable{
            /**
             * Rows of type PayProListBean. For Java serialization the List implementation placed
             * here, not just its elements, must be Serializable; a list type that is not throws
             * when the enclosing MyOrder is written.
             */
            private List<PayProListBean> payProList;
            /**
             * Rows of type PayDemListBean. It may be null, empty or filled, independently of
             * payProList; a null and an empty list are different states and callers must allow for
             * both.
             */
            private List<PayDemListBean> payDemList;

            /**
             * Hands back the live list reference, so adding, removing or sorting through the
             * returned list changes this bean's contents directly.
             */
            public List<PayProListBean> getPayProList() {
                return payProList;
            }

            /**
             * Stores the caller's list as given, with no copy or null check. If the caller keeps
             * changing that list afterwards, those changes show up here.
             */
            public void setPayProList(List<PayProListBean> payProList) {
                this.payProList = payProList;
            }

            public List<PayDemListBean> getPayDemList() {
                return payDemList;
            }

            public void setPayDemList(List<PayDemListBean> payDemList) {
                this.payDemList = payDemList;
            }

            /**
             * One product row of the Pay half. It carries the same fields as NoPayProListBean, but
             * the two are unrelated types, so an instance of one cannot be passed where the other
             * is expected.
             */
            public static class PayProListBean implements Serializable{
                /**
                 * This field and selltextilesbutlerusersid are plain Strings taken as given.
                 * Nothing here checks that they differ or that either is non-null.
                 */
                private String buytextilesbutlerusersid;
                private String selltextilesbutlerusersid;
                /**
                 * The identifier field of a product row. Demand rows have no such field and use
                 * demandorderid and buytextilesdemandpriceid instead, so code that picks an
                 * identifier must know which row type it holds.
                 */
                private String textilesordersid;
                private String sellphone;
                /**
                 * Stored next to receiveaddr, recphone and city as four separate Strings. They are
                 * not joined or checked against each other anywhere in this class.
                 */
                private String receiver;//收件人
                private String productsid;
                private String productsname;
                private String productstype;
                private String productspic;
                /**
                 * Plain String kept apart from productsnum, so showing a quantity means joining
                 * the two values in calling code.
                 */
                private String productsnumunit;
                /**
                 * An int, so it defaults to 0 when unset and holds at most 2147483647. A 0 cannot
                 * be told apart from a missing value.
                 */
                private int productsnum;
                /**
                 * This price and productstotalprice are doubles stored as given. Nothing here
                 * multiplies productsprice by productsnum, so the total can disagree with price
                 * times quantity, and binary doubles cannot hold values such as 0.1 exactly.
                 */
                private double productsprice;
                private double productstotalprice;
                /**
                 * Set on its own, not computed. Nothing in this class ties ordertotalprice to
                 * productstotalprice plus postage; for example, 20.0 plus 5.0 postage is not
                 * checked against a stored total of 30.0.
                 */
                private double ordertotalprice;
                private String businessstorename;
                private String businessstoreid;
                private String receiveaddr;
                private String recphone;
                private String city;
                /**
                 * A double that defaults to 0.0, so a row with no postage set and a row with
                 * postage set to zero look the same.
                 */
                private double postage;
                /**
                 * Kept as a String, so code that branches on it compares text. Nothing here limits
                 * which values are allowed.
                 */
                private String ordersstatus;
                private String ordersmessage;
                /**
                 * A long that defaults to 0 when unset. This class never reads or formats it, so
                 * any conversion to a date happens in calling code.
                 */
                private long orderstime;
                /**
                 * Declared as Object, unlike the long orderstime, so its runtime type depends on
                 * whatever was stored. Readers must check the type before casting, and with Java
                 * serialization the stored object must itself be Serializable.
                 */
                private Object deliverytime;
                private String logisticscompany;
                private String logisticscompanyordernum;
                /**
                 * Object-typed like deliverytime, with the same rules: callers must check its
                 * type, and it must be Serializable for the row to be written with
                 * ObjectOutputStream.
                 */
                private Object inspectionserverdemandid;
                /**
                 * An int, unlike the String ordersstatus, so it defaults to 0 when unset. No
                 * values are defined or checked here.
                 */
                private int productscategory;

                /**
                 * The getters and setters are listed in a different order from the fields. Order
                 * does not affect behaviour, but adding or removing members changes the
                 * serialVersionUID that Java computes, because none is declared.
                 */
                public String getProductsid() {
                    return productsid;
                }

                public void setProductsid(String productsid) {
                    this.productsid = productsid;
                }

                public String getReceiver() {
                    return receiver;
                }

                public void setReceiver(String receiver) {
                    this.receiver = receiver;
                }

                public String getOrdersstatus() {
                    return ordersstatus;
                }

                public void setOrdersstatus(String ordersstatus) {
                    this.ordersstatus = ordersstatus;
                }

                public String getTextilesordersid() {
                    return textilesordersid;
                }

                public void setTextilesordersid(String textilesordersid) {
                    this.textilesordersid = textilesordersid;
                }

                public String getLogisticscompany() {
                    return logisticscompany;
                }

                public void setLogisticscompany(String logisticscompany) {
                    this.logisticscompany = logisticscompany;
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

                public double getProductstotalprice() {
                    return productstotalprice;
                }

                public void setProductstotalprice(double productstotalprice) {
                    this.productstotalprice = productstotalprice;
                }

                public String getRecphone() {
                    return recphone;
                }

                public void setRecphone(String recphone) {
                    this.recphone = recphone;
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

                public String getBusinessstorename() {
                    return businessstorename;
                }

                public void setBusinessstorename(String businessstorename) {
                    this.businessstorename = businessstorename;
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

                public String getLogisticscompanyordernum() {
                    return logisticscompanyordernum;
                }

                public void setLogisticscompanyordernum(String logisticscompanyordernum) {
                    this.logisticscompanyordernum = logisticscompanyordernum;
                }

                public String getProductsname() {
                    return productsname;
                }

                public void setProductsname(String productsname) {
                    this.productsname = productsname;
                }

                /**
                 * Returns Object, so a caller wanting a number or String must test with instanceof
                 * first. A direct cast to the wrong type throws ClassCastException.
                 */
                public Object getDeliverytime() {
                    return deliverytime;
                }

                public void setDeliverytime(Object deliverytime) {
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

                public String getBuytextilesbutlerusersid() {
                    return buytextilesbutlerusersid;
                }

                public void setBuytextilesbutlerusersid(String buytextilesbutlerusersid) {
                    this.buytextilesbutlerusersid = buytextilesbutlerusersid;
                }

                /**
                 * Returns 0 when nothing was set, not null, because the field is a primitive long.
                 */
                public long getOrderstime() {
                    return orderstime;
                }

                public void setOrderstime(long orderstime) {
                    this.orderstime = orderstime;
                }

                public String getBusinessstoreid() {
                    return businessstoreid;
                }

                public void setBusinessstoreid(String businessstoreid) {
                    this.businessstoreid = businessstoreid;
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

                public Object getInspectionserverdemandid() {
                    return inspectionserverdemandid;
                }

                public void setInspectionserverdemandid(Object inspectionserverdemandid) {
                    this.inspectionserverdemandid = inspectionserverdemandid;
                }

                public double getProductsprice() {
                    return productsprice;
                }

                public void setProductsprice(double productsprice) {
                    this.productsprice = productsprice;
                }
            }

            /**
             * One demand row of the Pay half. Compared with PayProListBean it has no
             * textilesordersid or productsid, and adds demandorderid, buytextilesdemandpriceid and
             * servicephone; all other fields match by name and type.
             */
            public static class PayDemListBean implements Serializable{
                private String buytextilesbutlerusersid;
                private String selltextilesbutlerusersid;

                /**
                 * The identifier of a demand row, used where product rows use textilesordersid.
                 * This field and buytextilesdemandpriceid are separate Strings and are not checked
                 * against each other.
                 */
                private String demandorderid;
                private String buytextilesdemandpriceid;
                private String receiver;
                private String sellphone;
                private String productsname;
                private String productstype;
                private String productspic;
                private String productsnumunit;
                private int productsnum;
                private double productsprice;
                private double productstotalprice;
                private double ordertotalprice;
                private String businessstorename;
                private String businessstoreid;
                private String receiveaddr;
                private String recphone;
                private String city;
                private double postage;
                private String ordersstatus;
                private String ordersmessage;
                private long orderstime;
                private Object deliverytime;
                private String logisticscompany;
                private String logisticscompanyordernum;
                private Object inspectionserverdemandid;
                private int productscategory;
                /**
                 * Present only on demand rows, both Pay and NoPay. Product rows have no matching
                 * field, so code that reads it must hold a demand-row type.
                 */
                private String servicephone;

                /**
                 * Returns null when nothing was set. Other String getters in these row classes
                 * behave the same way, since none of them supply a default.
                 */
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

                /**
                 * Plain accessor with no fallback: when demandorderid is unset it returns null and
                 * does not fall back to buytextilesdemandpriceid.
                 */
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

                public String getLogisticscompany() {
                    return logisticscompany;
                }

                public void setLogisticscompany(String logisticscompany) {
                    this.logisticscompany = logisticscompany;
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

                public double getProductstotalprice() {
                    return productstotalprice;
                }

                public void setProductstotalprice(double productstotalprice) {
                    this.productstotalprice = productstotalprice;
                }

                public String getRecphone() {
                    return recphone;
                }

                public void setRecphone(String recphone) {
                    this.recphone = recphone;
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

                public String getBusinessstorename() {
                    return businessstorename;
                }

                public void setBusinessstorename(String businessstorename) {
                    this.businessstorename = businessstorename;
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

                public String getLogisticscompanyordernum() {
                    return logisticscompanyordernum;
                }

                public void setLogisticscompanyordernum(String logisticscompanyordernum) {
                    this.logisticscompanyordernum = logisticscompanyordernum;
                }

                public String getProductsname() {
                    return productsname;
                }

                public void setProductsname(String productsname) {
                    this.productsname = productsname;
                }

                public Object getDeliverytime() {
                    return deliverytime;
                }

                public void setDeliverytime(Object deliverytime) {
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

                public String getBuytextilesbutlerusersid() {
                    return buytextilesbutlerusersid;
                }

                public void setBuytextilesbutlerusersid(String buytextilesbutlerusersid) {
                    this.buytextilesbutlerusersid = buytextilesbutlerusersid;
                }

                public long getOrderstime() {
                    return orderstime;
                }

                public void setOrderstime(long orderstime) {
                    this.orderstime = orderstime;
                }

                public String getBusinessstoreid() {
                    return businessstoreid;
                }

                public void setBusinessstoreid(String businessstoreid) {
                    this.businessstoreid = businessstoreid;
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

                public Object getInspectionserverdemandid() {
                    return inspectionserverdemandid;
                }

                public void setInspectionserverdemandid(Object inspectionserverdemandid) {
                    this.inspectionserverdemandid = inspectionserverdemandid;
                }

                public double getProductsprice() {
                    return productsprice;
                }

                public void setProductsprice(double productsprice) {
                    this.productsprice = productsprice;
                }

                /**
                 * Placed at the end of the class rather than beside its field. Like every setter
                 * here it overwrites the value with no check, so a null argument clears it.
                 */
                public String getBuytextilesdemandpriceid() {
                    return buytextilesdemandpriceid;
                }

                public void setBuytextilesdemandpriceid(String buytextilesdemandpriceid) {
                    this.buytextilesdemandpriceid = buytextilesdemandpriceid;
                }
            }
        }

        /**
         * The NoPay half, built the same way as PayOrderBean but with its own element types. Code
         * that handles both halves has to repeat its logic for each pair of list types.
         */
        public static class NoPayOrderBean implements Serializable{
            /**
             * Rows of type NoPayProListBean. Like every List field here it is null until set, and
             * for Java serialization the list implementation must be Serializable.
             */
            private List<NoPayProListBean> noPayProList;
            /**
             * Rows of type NoPayDemListBean, independent of noPayProList; either list may be null
             * or empty on its own.
             */
            private List<NoPayDemListBean> noPayDemList;

            /**
             * Returns the live list, not a copy, so changes through the result change this bean.
             */
            public List<NoPayProListBean> getNoPayProList() {
                return noPayProList;
            }

            /**
             * Keeps the caller's list by reference; later changes the caller makes to it appear
             * here.
             */
            public void setNoPayProList(List<NoPayProListBean> noPayProList) {
                this.noPayProList = noPayProList;
            }

            public List<NoPayDemListBean> getNoPayDemList() {
                return noPayDemList;
            }

            public void setNoPayDemList(List<NoPayDemListBean> noPayDemList) {
                this.noPayDemList = noPayDemList;
            }

            /**
             * Product row of the NoPay half, declaring the same 28 fields as PayProListBean with
             * the same names and types. A change made to one of the two classes is not reflected
             * in the other.
             */
            public static class NoPayProListBean implements Serializable{
                private String buytextilesbutlerusersid;
                private String selltextilesbutlerusersid;
                private String textilesordersid;
                private String sellphone;
                /**
                 * Holds the receiver as a separate String from receiveaddr, recphone and city;
                 * none of them are joined or checked together.
                 */
                private String receiver;//收件人
                private String productsid;
                private String productsname;
                private String productstype;
                private String productspic;
                private String productsnumunit;
                private int productsnum;
                /**
                 * This price, productstotalprice, ordertotalprice and postage are independent
                 * doubles stored as given, with no totals worked out here; for example, a price of
                 * 3.0 and a productsnum of 4 do not force productstotalprice to 12.0.
                 */
                private double productsprice;
                private double productstotalprice;
                private double ordertotalprice;
                private String businessstorename;
                private String businessstoreid;
                private String receiveaddr;
                private String recphone;
                private String city;
                private double postage;
                private String ordersstatus;
                private String ordersmessage;
                /**
                 * Primitive long, so an unset value reads as 0, not null.
                 */
                private long orderstime;
                /**
                 * Object-typed, so the stored runtime type decides how callers must read it. A
                 * type check is needed before any cast.
                 */
                private Object deliverytime;
                private String logisticscompany;
                private String logisticscompanyordernum;
                private Object inspectionserverdemandid;
                private int productscategory;

                /**
                 * Returns null when unset. Only product rows carry productsid, so code that moves
                 * values between product and demand rows has no matching field to copy it to.
                 */
                public String getProductsid() {
                    return productsid;
                }

                public void setProductsid(String productsid) {
                    this.productsid = productsid;
                }

                public String getReceiver() {
                    return receiver;
                }

                public void setReceiver(String receiver) {
                    this.receiver = receiver;
                }

                public String getOrdersstatus() {
                    return ordersstatus;
                }

                public void setOrdersstatus(String ordersstatus) {
                    this.ordersstatus = ordersstatus;
                }

                public String getTextilesordersid() {
                    return textilesordersid;
                }

                public void setTextilesordersid(String textilesordersid) {
                    this.textilesordersid = textilesordersid;
                }

                public String getLogisticscompany() {
                    return logisticscompany;
                }

                public void setLogisticscompany(String logisticscompany) {
                    this.logisticscompany = logisticscompany;
                }

                /**
                 * Reads 0 both when unset and when set to 0, because the field is a primitive int.
                 */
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

                public double getProductstotalprice() {
                    return productstotalprice;
                }

                public void setProductstotalprice(double productstotalprice) {
                    this.productstotalprice = productstotalprice;
                }

                public String getRecphone() {
                    return recphone;
                }

                public void setRecphone(String recphone) {
                    this.recphone = recphone;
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

                public String getBusinessstorename() {
                    return businessstorename;
                }

                public void setBusinessstorename(String businessstorename) {
                    this.businessstorename = businessstorename;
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

                public String getLogisticscompanyordernum() {
                    return logisticscompanyordernum;
                }

                public void setLogisticscompanyordernum(String logisticscompanyordernum) {
                    this.logisticscompanyordernum = logisticscompanyordernum;
                }

                public String getProductsname() {
                    return productsname;
                }

                public void setProductsname(String productsname) {
                    this.productsname = productsname;
                }

                public Object getDeliverytime() {
                    return deliverytime;
                }

                public void setDeliverytime(Object deliverytime) {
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

                public String getBuytextilesbutlerusersid() {
                    return buytextilesbutlerusersid;
                }

                public void setBuytextilesbutlerusersid(String buytextilesbutlerusersid) {
                    this.buytextilesbutlerusersid = buytextilesbutlerusersid;
                }

                public long getOrderstime() {
                    return orderstime;
                }

                public void setOrderstime(long orderstime) {
                    this.orderstime = orderstime;
                }

                public String getBusinessstoreid() {
                    return businessstoreid;
                }

                public void setBusinessstoreid(String businessstoreid) {
                    this.businessstoreid = businessstoreid;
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

                /**
                 * Returns whatever object was stored, typed as Object. With Java serialization it
                 * must be Serializable, or writing the enclosing MyOrder fails.
                 */
                public Object getInspectionserverdemandid() {
                    return inspectionserverdemandid;
                }

                public void setInspectionserverdemandid(Object inspectionserverdemandid) {
                    this.inspectionserverdemandid = inspectionserverdemandid;
                }

                public double getProductsprice() {
                    return productsprice;
                }

                public void setProductsprice(double productsprice) {
                    this.productsprice = productsprice;
                }
            }

            /**
             * Demand row of the NoPay half, with the same 29 fields as PayDemListBean. Like that
             * class it lacks textilesordersid and productsid and carries demandorderid,
             * buytextilesdemandpriceid and servicephone.
             */
            public static class NoPayDemListBean implements Serializable{
                private String buytextilesbutlerusersid;
                private String selltextilesbutlerusersid;

                /**
                 * The demand-row identifier, paired with buytextilesdemandpriceid; both are plain
                 * Strings that stay null until set.
                 */
                private String demandorderid;
                private String buytextilesdemandpriceid;
                private String receiver;
                private String sellphone;
                private String productsname;
                private String productstype;
                private String productspic;
                private String productsnumunit;
                private int productsnum;
                private double productsprice;
                private double productstotalprice;
                private double ordertotalprice;
                private String businessstorename;
                private String businessstoreid;
                private String receiveaddr;
                private String recphone;
                private String city;
                private double postage;
                private String ordersstatus;
                private String ordersmessage;
                /**
                 * Defaults to 0 like the other orderstime fields, so a row read back with 0 may
                 * simply never have had it set.
                 */
                private long orderstime;
                private Object deliverytime;
                private String logisticscompany;
                private String logisticscompanyordernum;
                private Object inspectionserverdemandid;
                private int productscategory;

                /**
                 * Only the two demand-row classes declare this field. A caller switching between
                 * the Pay and NoPay demand lists can read it from either one.
                 */
                private String servicephone;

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

                public String getLogisticscompany() {
                    return logisticscompany;
                }

                public void setLogisticscompany(String logisticscompany) {
                    this.logisticscompany = logisticscompany;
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

                public double getProductstotalprice() {
                    return productstotalprice;
                }

                public void setProductstotalprice(double productstotalprice) {
                    this.productstotalprice = productstotalprice;
                }

                public String getRecphone() {
                    return recphone;
                }

                public void setRecphone(String recphone) {
                    this.recphone = recphone;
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

                public String getBusinessstorename() {
                    return businessstorename;
                }

                public void setBusinessstorename(String businessstorename) {
                    this.businessstorename = businessstorename;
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

                /**
                 * Returns the primitive int count; there is no separate unset state, so 0 also
                 * stands for missing.
                 */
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

                public String getLogisticscompanyordernum() {
                    return logisticscompanyordernum;
                }

                public void setLogisticscompanyordernum(String logisticscompanyordernum) {
                    this.logisticscompanyordernum = logisticscompanyordernum;
                }

                public String getProductsname() {
                    return productsname;
                }

                public void setProductsname(String productsname) {
                    this.productsname = productsname;
                }

                public Object getDeliverytime() {
                    return deliverytime;
                }

                public void setDeliverytime(Object deliverytime) {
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

                public String getBuytextilesbutlerusersid() {
                    return buytextilesbutlerusersid;
                }

                public void setBuytextilesbutlerusersid(String buytextilesbutlerusersid) {
                    this.buytextilesbutlerusersid = buytextilesbutlerusersid;
                }

                public long getOrderstime() {
                    return orderstime;
                }

                public void setOrderstime(long orderstime) {
                    this.orderstime = orderstime;
                }

                public String getBusinessstoreid() {
                    return businessstoreid;
                }

                public void setBusinessstoreid(String businessstoreid) {
                    this.businessstoreid = businessstoreid;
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

                public Object getInspectionserverdemandid() {
                    return inspectionserverdemandid;
                }

                public void setInspectionserverdemandid(Object inspectionserverdemandid) {
                    this.inspectionserverdemandid = inspectionserverdemandid;
                }

                public double getProductsprice() {
                    return productsprice;
                }

                public void setProductsprice(double productsprice) {
                    this.productsprice = productsprice;
                }

                /**
                 * Overwrite-only accessor pair like the rest: the getter returns the stored String
                 * or null, and the matching setter below replaces it without any check.
                 */
                public String getBuytextilesdemandpriceid() {
                    return buytextilesdemandpriceid;
                }

                public void setBuytextilesdemandpriceid(String buytextilesdemandpriceid) {
                    this.buytextilesdemandpriceid = buytextilesdemandpriceid;
                }
            }
        }
    }
}
