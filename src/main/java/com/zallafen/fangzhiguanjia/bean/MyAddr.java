/*
 * Holder for the user's receiving-address list: a status string and one record per address with
 * receiver, phone, region parts, street line and default flag.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /addr/findUserid.do: the user's receiving addresses.
 */
public class MyAddr {

    private String status;
    /**
     * Null until set; callers check it before iterating.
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
         * Address id kept as text, not a number, so ids are compared with equals.
         */
        private String receiveaddrid;
        private String receiver;
        /**
         * Phone is text, so leading zeros stay.
         */
        private String phone;
        /**
         * Province, city and area are separate fields; joining them into one line for display is
         * left to the caller.
         */
        private String province;
        private String city;
        private String area;
        private String addr;
        /**
         * The default marker is a string, not a boolean, so callers test it by comparing text; it
         * is null when never set.
         */
        private String defaultaddr;

        public String getReceiveaddrid() {
            return receiveaddrid;
        }

        public void setReceiveaddrid(String receiveaddrid) {
            this.receiveaddrid = receiveaddrid;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getDefaultaddr() {
            return defaultaddr;
        }

        public void setDefaultaddr(String defaultaddr) {
            this.defaultaddr = defaultaddr;
        }
    }
}
