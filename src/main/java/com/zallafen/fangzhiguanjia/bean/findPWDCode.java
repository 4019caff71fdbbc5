/*
 * Gson model shared by several endpoints whose answer is only a status string and a readable
 * message, with no data payload.
 */
package com.zallafen.fangzhiguanjia.bean;

/**
 * Plain status/message answer (/findPWDCode.do, /registerCode.do,
 * /user/upInvitationcode.do, /user/updatePassword.do).
 */
public class findPWDCode {

    private String status;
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
