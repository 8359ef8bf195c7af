// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): a request without body, its parameters in the query string.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

final class NoBodyParam extends Param {

    private final Map<String, Object> queryParams = new LinkedHashMap<>();

    NoBodyParam(String url, String method) {
        super(url, method);
    }

    void add(String key, Object value) {
        queryParams.put(key, value);
    }

    @Override
    HttpUrl buildHttpUrl(HttpUrl httpUrl) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : queryParams.entrySet()) {
            builder.addQueryParameter(entry.getKey(), stringOf(entry.getValue()));
        }
        return builder.build();
    }

    @Override
    RequestBody buildRequestBody() {
        return null;
    }
}
