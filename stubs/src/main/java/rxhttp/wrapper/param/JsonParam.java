// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): a request whose body is one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class JsonParam extends Param {

    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Map<String, Object> fields = new LinkedHashMap<>();

    JsonParam(String url, String method) {
        super(url, method);
    }

    void add(String key, Object value) {
        fields.put(key, value);
    }

    void addAll(Map<String, ?> map) {
        fields.putAll(map);
    }

    void addAll(String jsonObject) {
        JsonObject object = JsonParser.parseString(jsonObject).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            fields.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    RequestBody buildRequestBody() {
        return RequestBody.create(JSON, GSON.toJson(fields));
    }
}
