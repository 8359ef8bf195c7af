// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): a request whose body is one JSON array.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

final class JsonArrayParam extends Param {

    private final List<Object> elements = new ArrayList<>();

    JsonArrayParam(String url, String method) {
        super(url, method);
    }

    void add(Object element) {
        elements.add(element);
    }

    void addAll(List<?> list) {
        elements.addAll(list);
    }

    @Override
    RequestBody buildRequestBody() {
        return RequestBody.create(JsonParam.JSON, GSON.toJson(elements));
    }
}
