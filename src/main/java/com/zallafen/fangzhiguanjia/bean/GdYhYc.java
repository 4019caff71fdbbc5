/*
 * Holder for a list of third-party service providers, each with a name, city, phone, price text
 * and one note.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /thirdSer/conditions.do: third-party service providers.
 */
public class GdYhYc {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String user_name;
        private String city;
        /**
         * Phone is text, so leading zeros and separators are kept as given.
         */
        private String phone;
        /**
         * Price details are free text, not a number, so no arithmetic is done on them here.
         */
        private String price_info;
        private String note_1;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPrice_info() {
            return price_info;
        }

        public void setPrice_info(String price_info) {
            this.price_info = price_info;
        }

        public String getNote_1() {
            return note_1;
        }

        public void setNote_1(String note_1) {
            this.note_1 = note_1;
        }
    }
}
