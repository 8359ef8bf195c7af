/*
 * Configures RxHttp at startup in three steps. It installs an OkHttpClient with fixed timeouts,
 * sets the default domain from manifest meta-data, and registers a hook that adds the tenant and
 * auth headers to each request as it is assembled. The hook reads both values from SPUtils on
 * every request, so values saved after login apply to later requests without calling initRxHttp
 * again.
 */
package com.example.zzproduct.app;

import android.text.TextUtils;

import com.example.zzproduct.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * RxHttp配置：服务器地址取自清单meta-data "base_url"，每个请求带上租户标识和登录授权
 */
public class RxHttpManager {

    private static final String META_BASE_URL = "base_url";

    public static void initRxHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        RxHttpPlugins.init(client);
        String baseUrl = AppApplication.getMetaDataValue(AppApplication.applictionContext, META_BASE_URL);
        // An empty or absent base_url leaves the default domain untouched.
        if (!TextUtils.isEmpty(baseUrl)) {
            setBaseUrl(baseUrl);
        }
        // 公共请求头：租户标识；已登录时加上授权（保存时已带前缀，原样发送）
        RxHttpPlugins.setOnParamAssembly(param -> {
            String tenantCode = SPUtils.getString(Constant.Tenant_Code);
            // Each header is sent only when its stored value is non-empty, so with nothing stored
            // the request goes out without it.
            if (!TextUtils.isEmpty(tenantCode)) {
                param.addHeader(Constant.Tenant_Code, tenantCode);
            }
            String auth = SPUtils.getString(Constant.Zafix_Auth);
            if (!TextUtils.isEmpty(auth)) {
                param.addHeader(Constant.Zafix_Auth, auth);
            }
            return param;
        });
    }

    /**
     * 设置服务器地址，不以http开头的请求路径都拼在它后面
     */
    public static void setBaseUrl(String baseUrl) {
        RxHttpPlugins.setDefaultDomain(baseUrl);
    }
}
