/*
 * Pairs two String identifiers, demandpriceid and orderid, with plain accessors; both stay null
 * until set, and nothing checks or links them.
 */
package com.zallafen.fangzhiguanjia.bean;

public class Id {

    private String demandpriceid;
    private String orderid;

    public String getDemandpriceid() {
        return demandpriceid;
    }

    public void setDemandpriceid(String demandpriceid) {
        this.demandpriceid = demandpriceid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
