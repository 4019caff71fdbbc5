/*
 * Gson model of the second-level categories returned for one parent: each entry carries its own id
 * and name plus category1_id, and every field name must match its JSON key, because Gson maps them
 * by name.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /other/findCategory2List.do: sub-categories with their parent id.
 */
public class findCategory2List {

    /**
     * Null when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String category2_id;
        private String category2_name;
        private String category1_id;

        public String getCategory2_id() {
            return category2_id;
        }

        public void setCategory2_id(String category2_id) {
            this.category2_id = category2_id;
        }

        public String getCategory2_name() {
            return category2_name;
        }

        public void setCategory2_name(String category2_name) {
            this.category2_name = category2_name;
        }

        public String getCategory1_id() {
            return category1_id;
        }

        public void setCategory1_id(String category1_id) {
            this.category1_id = category1_id;
        }
    }
}
