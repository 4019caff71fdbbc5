/*
 * Holder for a list of tiles, each pairing an image path with a note string.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Answer of /other/image.do: home page tiles; note is a category2_id.
 */
public class Hot {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String img_url;
        /**
         * Held as a String, so no numeric parsing happens here.
         */
        private String note;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
