// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): builder of a request whose body is one JSON object.
package rxhttp.wrapper.param;

import java.util.Map;

public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> {

    RxHttpJsonParam(JsonParam param) {
        super(param);
    }

    public RxHttpJsonParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttpJsonParam addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    public RxHttpJsonParam addAll(String jsonObject) {
        param.addAll(jsonObject);
        return this;
    }
}
