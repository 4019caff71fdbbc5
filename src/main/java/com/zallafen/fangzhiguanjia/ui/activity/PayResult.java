/*
 * Parses the string returned by Alipay's PayTask.pay and keeps only its resultStatus value; a null
 * or empty string leaves the status null.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.text.TextUtils;

/**
 * 支付宝 PayTask.pay 返回的结果串：resultStatus={9000};memo={...};result={...}。
 * resultStatus 为 9000 表示支付成功，8000 表示处理中，其他为失败。
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
    }

    //取 key={...} 花括号里的内容；值以 "};" 或串尾的 "}" 结束
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Searching for ";" plus the prefix means a key matches only at the start or right after a
        // separator. Example: in "memo={x};resultStatus={9000}" the match is at 8, start skips the
        // ";" to 9, then moves 14 to 23; no "};" follows, so end is the last "}" at 27 and the
        // value is "9000".
        int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        if (start > 0) {
            start++;
        }
        start += prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        if (end < start) {
            return null;
        }
        return content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
