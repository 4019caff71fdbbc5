/*
 * Gson model of the first-level category list: data holds one entry per category with its id and
 * display name. FabricMarketActivity shows the names in its left list and sends the id when it
 * asks for the second level.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /other/findCategory1List.do: the top-level categories.
 */
public class findCategory1List {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String category1_id;
        private String category1_name;

        public String getCategory1_id() {
            return category1_id;
        }

        public void setCategory1_id(String category1_id) {
            this.category1_id = category1_id;
        }

        public String getCategory1_name() {
            return category1_name;
        }

        public void setCategory1_name(String category1_name) {
            this.category1_name = category1_name;
        }
    }
}
