// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): a request with a form-encoded body.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

final class FormParam extends Param {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    FormParam(String url, String method) {
        super(url, method);
    }

    /**
     * Fields only; the library's form param also accepts files, sent multipart.
     */
    void add(String key, Object value) {
        fields.put(key, value);
    }

    @Override
    RequestBody buildRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            builder.add(entry.getKey(), stringOf(entry.getValue()));
        }
        return builder.build();
    }
}
