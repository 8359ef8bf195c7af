// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): the parameters of one request (method, url, headers, body), turned into an OkHttp request.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.RxHttpPlugins;

public abstract class Param {

    static final Gson GSON = new Gson();

    private final String url;
    private final String method;
    private final Headers.Builder headers = new Headers.Builder();
    private boolean assemblyEnabled = true;
    private Object tag;

    Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public Param addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    void setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
    }

    boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    void setTag(Object tag) {
        this.tag = tag;
    }

    HttpUrl buildHttpUrl(HttpUrl httpUrl) {
        return httpUrl;
    }

    abstract RequestBody buildRequestBody();

    Request buildRequest() {
        Request.Builder builder = new Request.Builder()
                .url(buildHttpUrl(HttpUrl.get(resolveUrl(url))))
                .headers(headers.build())
                .method(method, buildRequestBody());
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    static String resolveUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        String domain = RxHttpPlugins.getDefaultDomain();
        if (domain == null) {
            throw new IllegalStateException("No default domain set for path " + url);
        }
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        if (!domain.endsWith("/") && !url.startsWith("/")) {
            return domain + "/" + url;
        }
        return domain + url;
    }

    static String stringOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
