/*
 * Holder for one nested path: a map, then a list of pictures, each with a URL string.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

/**
 * Read by Qsearch only: map.pictures[0].pictureUrl.
 */
public class Qqq {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public static class MapBean {

        /**
         * Null until set and possibly empty, so reading index 0 needs both checks first.
         */
        private List<PicturesBean> pictures;

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<PicturesBean> pictures) {
            this.pictures = pictures;
        }

        public static class PicturesBean {

            /**
             * The only value kept for each picture.
             */
            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }
    }
}
