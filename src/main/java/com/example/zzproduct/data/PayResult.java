/*
 * Picks the resultStatus, result and memo entries out of the raw map from an Alipay payment call.
 * Other keys are ignored, and any absent key leaves its field null.
 */
package com.example.zzproduct.data;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus为9000代表支付成功，result为同步返回的结果信息，memo为描述
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter and is exposed only through this string.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
