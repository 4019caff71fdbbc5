/*
 * Holder for a buyer's own demand list: a status string and one record per demand with id, product
 * name, image, quantity and unit, publish time and status.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /demand/myDemandList.do: the buyer's own demands.
 */
public class MypData {

    private String status;
    /**
     * Null until set, so read status and check this before iterating.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Demand id as text, compared with equals rather than numerically.
         */
        private String buytextilesdemandid;
        private String productsname;
        private String demand_img;
        /**
         * Needed quantity as an int with its unit in a separate field, for example 300 plus that
         * unit text; it reads 0 when never set.
         */
        private int buytextilesneed;
        private String buytextilesneedunit;
        /**
         * Publish time as a long; 0 when never set.
         */
        private long buytextilespublishtime;
        /**
         * Status as text; it stays null when never set, so a null-safe comparison such as a
         * literal's equals avoids a crash.
         */
        private String buytextilesdemandstatus;

        public String getBuytextilesdemandid() {
            return buytextilesdemandid;
        }

        public void setBuytextilesdemandid(String buytextilesdemandid) {
            this.buytextilesdemandid = buytextilesdemandid;
        }

        public String getProductsname() {
            return productsname;
        }

        public void setProductsname(String productsname) {
            this.productsname = productsname;
        }

        public String getDemand_img() {
            return demand_img;
        }

        public void setDemand_img(String demand_img) {
            this.demand_img = demand_img;
        }

        public int getBuytextilesneed() {
            return buytextilesneed;
        }

        public void setBuytextilesneed(int buytextilesneed) {
            this.buytextilesneed = buytextilesneed;
        }

        public String getBuytextilesneedunit() {
            return buytextilesneedunit;
        }

        public void setBuytextilesneedunit(String buytextilesneedunit) {
            this.buytextilesneedunit = buytextilesneedunit;
        }

        public long getBuytextilespublishtime() {
            return buytextilespublishtime;
        }

        public void setBuytextilespublishtime(long buytextilespublishtime) {
            this.buytextilespublishtime = buytextilespublishtime;
        }

        public String getBuytextilesdemandstatus() {
            return buytextilesdemandstatus;
        }

        public void setBuytextilesdemandstatus(String buytextilesdemandstatus) {
            this.buytextilesdemandstatus = buytextilesdemandstatus;
        }
    }
}
