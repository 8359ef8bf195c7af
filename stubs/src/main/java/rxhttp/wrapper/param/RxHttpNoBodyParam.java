// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): builder of a request whose parameters go in the query string.
package rxhttp.wrapper.param;

import java.util.Map;

public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }

    public RxHttpNoBodyParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttpNoBodyParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            param.add(entry.getKey(), entry.getValue());
        }
        return this;
    }
}
