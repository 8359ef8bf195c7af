/*
 * Turns a failed request's Throwable into one user-facing message, computed once in the
 * constructor and held in errorMsg.
 */
package com.example.zzproduct.api.exception;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * 请求失败信息，把Throwable转换为可直接提示给用户的文字
 */
public class ErrorInfo {

    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        this.errorMsg = toMessage(throwable);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The checks run in order and the first match wins: null, connection failures, timeouts, JSON
     * parse errors, HTTP status errors, and last the throwable's own message.
     */
    private static String toMessage(Throwable throwable) {
        if (throwable == null) {
            return "请求失败，请稍后再试";
        }
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return "网络连接失败，请检查网络设置";
        }
        // SocketTimeoutException is itself an InterruptedIOException, so the second test also
        // catches other interrupted I/O.
        if (throwable instanceof SocketTimeoutException || throwable instanceof InterruptedIOException) {
            return "连接超时，请稍后再试";
        }
        if (throwable instanceof JsonParseException) {
            return "数据解析失败，请稍后再试";
        }
        if (throwable instanceof HttpStatusCodeException) {
            // 消息为HTTP状态码
            String code = throwable.getLocalizedMessage();
            if ("401".equals(code)) {
                return "登录已失效，请重新登录";
            }
            // Any code starting with 5, such as "503", maps to the busy message. A null code skips
            // this test.
            if (code != null && code.startsWith("5")) {
                return "服务器繁忙，请稍后再试";
            }
            // Any other code is shown as is, so "404" gives 请求失败(404).
            return "请求失败(" + code + ")";
        }
        String message = throwable.getLocalizedMessage();
        return TextUtils.isEmpty(message) ? "请求失败，请稍后再试" : message;
    }
}
