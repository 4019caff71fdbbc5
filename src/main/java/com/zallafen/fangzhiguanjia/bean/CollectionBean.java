package com.zallafen.fangzhiguanjia.bean;

/**
 * Answer of isCollection/saveCollection/delCollection. message carries the state
 * ("未收藏", "已收藏", "成功收藏", "取消收藏成功").
 */
public class CollectionBean {

    private String status;
    /**
     * Holds the collection state as text, so the caller has to match these exact strings.
     */
    private String message;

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
}
