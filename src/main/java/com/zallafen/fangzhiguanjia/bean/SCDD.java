/*
 * Holds one parsed response as a tree of plain data holders: a top-level status, message and extra
 * payload, plus a DataBean that splits orders into a deliver group and a noDeliver group, each
 * with a dorder list and a porder list. No method computes or checks anything. Every getter
 * returns the stored field, and every setter overwrites it, so values come back exactly as they
 * were set. The tree is filled top-down through the setters and read back through getData, then
 * getDeliver or getNoDeliver, then the list getters.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one and a new instance starts
 * with every field null. Adding a constructor with parameters removes that default and breaks any
 * code that creates the object with new SCDD() or by reflection. No serialVersionUID is declared,
 * so Java derives one from the class shape. Adding, removing or retyping a field therefore makes
 * earlier serialized copies fail to read back with InvalidClassException.
 */
public class SCDD implements Serializable {

    /**
     * Root of the order tree; it stays null until setData is called, so readers must check it
     * before calling getDeliver or getNoDeliver on it.
     */
    private DataBean data;
    /**
     * Kept as a String rather than a number or enum, so comparisons must use equals on exact text;
     * no value is checked or normalised here.
     */
    private String status;
    /**
     * Free text carried next to status; the class never ties the two together, so a message can be
     * present whatever status holds.
     */
    private String message;
    /**
     * Typed as Object, so any value fits. Java serialization of an SCDD also walks this field,
     * though, and throws NotSerializableException at write time if it holds an object whose class
     * does not implement Serializable.
     */
    private Object otherData;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * DataBean show up in this SCDD as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference without copying; passing null clears the whole tree, and later
     * getData calls return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * May return null when no status was set, so call equals on a constant string rather than on
     * this result.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Replaces any earlier status; nothing is checked, so null and any text are stored exactly as
     * passed.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null when no message was set; display code needs its own fallback text.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Callers must cast the result to whatever type was stored. The field type gives no
     * compile-time check, so a wrong cast fails at runtime with ClassCastException.
     */
    public Object getOtherData() {
        return otherData;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    /**
     * Static nested, so it can be created as new SCDD.DataBean() without an outer SCDD, and
     * serializing it does not pull in a parent object. Its two containers declare nested classes
     * with the same names that are still separate types. SCDD.DataBean.DeliverBean.DorderBean and
     * SCDD.DataBean.NoDeliverBean.DorderBean are not assignable to each other, so moving an order
     * between groups means copying it field by field.
     */
    public static class DataBean implements Serializable{

        /**
         * Either container may be null on its own; nothing requires both, or either, to be set
         * before the other is read.
         */
        private DeliverBean deliver;
        /**
         * Uses its own DorderBean and PorderBean types, declared inside NoDeliverBean, even though
         * their fields match the deliver group's.
         */
        private NoDeliverBean noDeliver;

        /**
         * Returns the live DeliverBean; its lists are reached through it and share state with this
         * DataBean.
         */
        public DeliverBean getDeliver() {
            return deliver;
        }

        public void setDeliver(DeliverBean deliver) {
            this.deliver = deliver;
        }

        /**
         * Like getDeliver, hands back the stored object or null. A caller that needs both groups
         * must null-check each result separately.
         */
        public NoDeliverBean getNoDeliver() {
            return noDeliver;
        }

        public void setNoDeliver(NoDeliverBean noDeliver) {
            this.noDeliver = noDeliver;
        }

        /**
         * Pairs two lists of different record shapes. DorderBean rows carry demandorderid,
         * buytextilesdemandpriceid and servicephone, while PorderBean rows carry productsid and
         * textilesordersid. The two lists are independent, and their lengths need not match.
         */
        public static class DeliverBean implements Serializable{
            /**
             * Any List implementation is accepted. For the tree to serialize, though, the actual
             * list object (an ArrayList, for example) must itself be Serializable, because the
             * List interface does not extend it.
             */
            private List<DorderBean> dorder;
            /**
             * May be null, empty or hold null elements; nothing here filters them, so loops over
             * it need a null check on the list and on each element.
             */
            private List<PorderBean> porder;

            /**
             * Returns the same list object that was set, so adding to or clearing the result
             * changes this bean's data directly.
             */
            public List<DorderBean> getDorder() {
                return dorder;
            }

            /**
             * Keeps the caller's list by reference; later changes the caller makes to that list
             * are visible through getDorder.
             */
            public void setDorder(List<DorderBean> dorder) {
                this.dorder = dorder;
            }

            public List<PorderBean> getPorder() {
                return porder;
            }

            public void setPorder(List<PorderBean> porder) {
                this.porder = porder;
            }

            /**
             * One row of the porder list. Unlike DorderBean, it has productsid and
             * textilesordersid, lacks demandorderid, buytextilesdemandpriceid and servicephone,
             * and types deliverytime as long rather than Object.
             */
            public static class PorderBean implements Serializable{

                private String businessstoreid;
                private String businessstorename;
                private String buytextilesbutlerusersid;
                private String city;
                /**
                 * A primitive long, so a row whose deliverytime was never set reads back as 0
                 * rather than null, and that 0 cannot be told apart from a real zero.
                 */
                private long deliverytime;
                /**
                 * Typed as Object, so its runtime type depends on what was passed to the setter.
                 * Serializing the row fails with NotSerializableException if that object is not
                 * Serializable.
                 */
                private Object inspectionserverdemandid;
                private String logisticscompany;
                private String logisticscompanyordernum;
                private String ordersmessage;
                private String ordersstatus;
                /**
                 * Stored as a long, so values beyond the int maximum of 2147483647 fit; a value
                 * such as 3000000000 would wrap to a negative number if narrowed to int.
                 */
                private long orderstime;
                /**
                 * Not derived from productsprice, productsnum, productstotalprice or postage. Each
                 * of these fields holds only what its setter was given, so setting productsnum to
                 * 3, for example, leaves ordertotalprice unchanged.
                 */
                private double ordertotalprice;
                private double postage;
                /**
                 * Held as a plain int; no range is enforced, so any int, negatives included, is
                 * stored as given.
                 */
                private int productscategory;
                private String productsid;
                private String productsname;
                /**
                 * An int count with no bounds check; it defaults to 0 when setProductsnum is never
                 * called, and values above 2147483647 cannot be held.
                 */
                private int productsnum;
                private String productsnumunit;
                private String productspic;
                private double productsprice;
                private double productstotalprice;
                private String productstype;
                private String receiveaddr;
                private String receiver;
                private String recphone;
                private String selltextilesbutlerusersid;
                private String textilesordersid;
                private String sellphone;

                /**
                 * Returns null when no product id was set; the class does not link this id to
                 * productsname or productspic.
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

                /**
                 * Overwrites the stored id with no uniqueness check, so two rows in one porder
                 * list can hold the same textilesordersid.
                 */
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

                /**
                 * Replaces the stored total without touching productsprice or productsnum. A
                 * caller that edits either of those has to set this total too if the values are
                 * meant to agree.
                 */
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
                 * Returns 0 for a row whose count was never set, which looks the same as a row set
                 * to zero items.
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

                /**
                 * Always returns a number, never null, because the field is primitive; 0 is what
                 * an unset row reports.
                 */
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
                 * Callers must check for null and cast to the expected type, since the declared
                 * Object type gives no compile-time guidance.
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
             * One row of the deliver group's dorder list. Compared with PorderBean, it adds
             * buytextilesdemandpriceid, demandorderid and servicephone, drops productsid and
             * textilesordersid, and keeps deliverytime as Object, so it can hold null as well as a
             * number or another value.
             */
            public static class DorderBean implements Serializable{

                private String businessstoreid;
                private String businessstorename;
                private String buytextilesbutlerusersid;
                /**
                 * String id kept as given; the class never matches it against demandorderid or any
                 * other field.
                 */
                private String buytextilesdemandpriceid;
                private String city;
                /**
                 * Object rather than long, so it can be null. Code that treats it as a number must
                 * check its runtime type, for instance with instanceof Number, before calling
                 * longValue.
                 */
                private Object deliverytime;
                /**
                 * Nothing here checks for duplicates, so the same demandorderid can appear on
                 * several rows of one dorder list.
                 */
                private String demandorderid;
                private Object inspectionserverdemandid;
                private String logisticscompany;
                private String logisticscompanyordernum;
                private String ordersmessage;
                private String ordersstatus;
                private long orderstime;
                private double ordertotalprice;
                private double postage;
                private int productscategory;
                private String productsname;
                private int productsnum;
                private String productsnumunit;
                private String productspic;
                private double productsprice;
                private double productstotalprice;
                private String productstype;
                private String receiveaddr;
                private String receiver;
                private String recphone;
                private String selltextilesbutlerusersid;
                /**
                 * Stored as a separate String beside sellphone and recphone; none of the three is
                 * validated or formatted by this class.
                 */
                private String servicephone;
                private String sellphone;

                /**
                 * Returns null for rows where servicephone was never set, so display code needs a
                 * fallback.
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
                 * Returns the stored id or null; the class keeps no index, so finding a row by
                 * this id means scanning the dorder list.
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

                /**
                 * May return null, a boxed number or any other object. A direct cast such as
                 * (Long) getDeliverytime() fails with ClassCastException if the stored value is,
                 * say, an Integer or a Double.
                 */
                public Object getDeliverytime() {
                    return deliverytime;
                }

                /**
                 * Accepts any object without conversion; passing a value that is not Serializable
                 * makes serialization of the enclosing tree fail.
                 */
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

                /**
                 * Takes the value as is, with no check that it is positive or that it comes before
                 * any delivery time.
                 */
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
                 * Only DorderBean rows have this field, so code that handles both row types cannot
                 * call it on a PorderBean.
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
         * Mirrors DeliverBean field for field but declares its own nested DorderBean and
         * PorderBean. Lists from the two groups therefore have different element types and cannot
         * be assigned to each other, even though the rows look identical.
         */
        public static class NoDeliverBean implements Serializable{
            /**
             * Element type is NoDeliverBean.DorderBean; a List of DeliverBean.DorderBean will not
             * compile here.
             */
            private List<DorderBean> dorder;
            /**
             * Independent of dorder: either list may be null or empty while the other is
             * populated.
             */
            private List<PorderBean> porder;

            /**
             * Returns the list object itself; removing an element through it removes it from this
             * group.
             */
            public List<DorderBean> getDorder() {
                return dorder;
            }

            /**
             * Accepts null, which leaves getDorder returning null afterwards.
             */
            public void setDorder(List<DorderBean> dorder) {
                this.dorder = dorder;
            }

            public List<PorderBean> getPorder() {
                return porder;
            }

            /**
             * Stores the reference, so the caller's list and this bean then share one object.
             */
            public void setPorder(List<PorderBean> porder) {
                this.porder = porder;
            }

            /**
             * Copy of DeliverBean.DorderBean with the same fields, getters and setters. A change
             * to one class is not carried to the other, so both must be edited together if rows
             * from both groups are meant to carry the same data.
             */
            public static class DorderBean implements Serializable{

                private String businessstoreid;
                private String businessstorename;
                private String buytextilesbutlerusersid;
                private String buytextilesdemandpriceid;
                private String city;
                /**
                 * Object, as in the deliver group's DorderBean, so it may be null even when
                 * orderstime holds a value.
                 */
                private Object deliverytime;
                private String demandorderid;
                private Object inspectionserverdemandid;
                private String logisticscompany;
                private String logisticscompanyordernum;
                private String ordersmessage;
                private String ordersstatus;
                private long orderstime;
                private double ordertotalprice;
                private double postage;
                private int productscategory;
                private String productsname;
                private int productsnum;
                private String productsnumunit;
                private String productspic;
                private double productsprice;
                private double productstotalprice;
                private String productstype;
                private String receiveaddr;
                private String receiver;
                private String recphone;
                private String selltextilesbutlerusersid;
                private String servicephone;
                private String sellphone;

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
                 * Same as the deliver group's getter: returns the stored id or null, and nothing
                 * links it across the two groups.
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

                /**
                 * Same contract as the deliver group's getter: check for null and for the runtime
                 * type before reading it as a number.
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
                 * Null when unset; present only on DorderBean rows, not on PorderBean rows of
                 * either group.
                 */
                public String getBuytextilesdemandpriceid() {
                    return buytextilesdemandpriceid;
                }

                public void setBuytextilesdemandpriceid(String buytextilesdemandpriceid) {
                    this.buytextilesdemandpriceid = buytextilesdemandpriceid;
                }
            }

            /**
             * Copy of DeliverBean.PorderBean inside the noDeliver group, with deliverytime as a
             * primitive long; an instance of one cannot be stored in a list typed for the other.
             */
            public static class PorderBean implements Serializable{

                private String businessstoreid;
                private String businessstorename;
                private String buytextilesbutlerusersid;
                private String city;
                /**
                 * Primitive long, so unlike this group's DorderBean, a row here cannot report a
                 * missing deliverytime as null; it reads as 0.
                 */
                private long deliverytime;
                private Object inspectionserverdemandid;
                private String logisticscompany;
                private String logisticscompanyordernum;
                private String ordersmessage;
                private String ordersstatus;
                private long orderstime;
                private double ordertotalprice;
                private double postage;
                private int productscategory;
                private String productsid;
                private String productsname;
                private int productsnum;
                private String productsnumunit;
                private String productspic;
                private double productsprice;
                private double productstotalprice;
                private String productstype;
                private String receiveaddr;
                private String receiver;
                private String recphone;
                private String selltextilesbutlerusersid;
                /**
                 * String id stored as given; it is not checked against productsid or against any
                 * id in the dorder list.
                 */
                private String textilesordersid;
                private String sellphone;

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

                /**
                 * Returns 0 when unset; like the other numeric getters, it has no separate way to
                 * say that no count was given.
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

                /**
                 * Returns the primitive value. Callers that want to treat 0 as unset must do so
                 * themselves, since the class keeps no separate flag.
                 */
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
                 * Returns whatever object was set, or null; cast it only after checking its type.
                 */
                public Object getInspectionserverdemandid() {
                    return inspectionserverdemandid;
                }

                public void setInspectionserverdemandid(Object inspectionserverdemandid) {
                    this.inspectionserverdemandid = inspectionserverdemandid;
                }

                /**
                 * Unit price as stored, independent of productstotalprice; setting productsprice
                 * to 12.5 and productsnum to 4, for example, does not make getProductstotalprice
                 * return 50.0.
                 */
                public double getProductsprice() {
                    return productsprice;
                }

                public void setProductsprice(double productsprice) {
                    this.productsprice = productsprice;
                }
            }
        }
    }
}
