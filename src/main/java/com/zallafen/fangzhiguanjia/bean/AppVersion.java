/*
 * Holder for the app-version answer: a status and message plus one nested record describing the
 * newest release.
 */
package com.zallafen.fangzhiguanjia.bean;

/**
 * /other/version.do 的返回：最新版本号、版本名、更新说明、安装包地址、是否强制更新（"1" 强制）。
 */
public class AppVersion {

    private String status;
    private String message;
    /**
     * Null until set, so callers reading the version details check it first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, unlike the other fields, so it can be compared numerically; it stays 0 when
         * never set.
         */
        private int versioncode;
        private String versionname;
        private String notice;
        private String url;
        /**
         * Kept as a String, so callers compare it as text rather than as a boolean; it is null
         * when never set.
         */
        private String isforce;

        public int getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(int versioncode) {
            this.versioncode = versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIsforce() {
            return isforce;
        }

        public void setIsforce(String isforce) {
            this.isforce = isforce;
        }
    }
}
