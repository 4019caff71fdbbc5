/*
 * Holder for the login answer: status and message, plus the signed-in user's token, name, avatar
 * path, identity number and two verification states.
 */
package com.zallafen.fangzhiguanjia.bean;

/**
 * Answer of /user/login.do.
 */
public class LoginData {

    private String status;
    private String message;
    /**
     * Null until set, so read status before reaching into it.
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
         * Session token as text; MyAppalication.setToken is where the app keeps one in memory,
         * though nothing in this class passes it there.
         */
        private String token;
        private String username;
        private String headportrait;
        /**
         * Primitive int, so an unset identity reads 0 and cannot be told apart here from an
         * explicit 0.
         */
        private int identityid;
        /**
         * Both verification states are strings, compared by text rather than as booleans.
         */
        private String autonym_status;
        private String enterprise_status;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadportrait() {
            return headportrait;
        }

        public void setHeadportrait(String headportrait) {
            this.headportrait = headportrait;
        }

        public int getIdentityid() {
            return identityid;
        }

        public void setIdentityid(int identityid) {
            this.identityid = identityid;
        }

        public String getAutonym_status() {
            return autonym_status;
        }

        public void setAutonym_status(String autonym_status) {
            this.autonym_status = autonym_status;
        }

        public String getEnterprise_status() {
            return enterprise_status;
        }

        public void setEnterprise_status(String enterprise_status) {
            this.enterprise_status = enterprise_status;
        }
    }
}
