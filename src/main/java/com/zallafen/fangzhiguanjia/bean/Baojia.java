package com.zallafen.fangzhiguanjia.bean;

/**
 * Plain status/message answer. data is a number: the promotion end time (ms) of
 * /other/promotion.do; the other calls that use this class leave it out.
 */
public class Baojia {

    private String status;
    private String message;
    /**
     * A primitive long, so it reads 0 when the answer leaves the field out, as the non-promotion
     * calls do.
     */
    private long data;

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

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
