package com.zallafen.fangzhiguanjia.bean;

/**
 * Answer of /alipay/alipayInfo.do: data is the order string handed to PayTask.pay.
 */
public class pay {

    /**
     * Handed unchanged to PayTask.pay. Null when the answer has no data key.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
