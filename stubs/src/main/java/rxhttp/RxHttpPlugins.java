// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): global configuration of the HTTP client, default domain and parameter hook.
package rxhttp;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {

    private static OkHttpClient okHttpClient;
    private static String defaultDomain;
    private static Function<? super Param, ? extends Param> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static void setDefaultDomain(String domain) {
        defaultDomain = domain;
    }

    public static String getDefaultDomain() {
        return defaultDomain;
    }

    public static void setOnParamAssembly(Function<? super Param, ? extends Param> hook) {
        onParamAssembly = hook;
    }

    public static Param onParamAssembly(Param param) throws Exception {
        Function<? super Param, ? extends Param> hook = onParamAssembly;
        if (hook == null) {
            return param;
        }
        Param result = hook.apply(param);
        return result != null ? result : param;
    }
}
