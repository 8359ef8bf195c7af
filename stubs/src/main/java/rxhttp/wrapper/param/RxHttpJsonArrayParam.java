// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): builder of a request whose body is one JSON array.
package rxhttp.wrapper.param;

import java.util.List;

public class RxHttpJsonArrayParam extends RxHttp<JsonArrayParam, RxHttpJsonArrayParam> {

    RxHttpJsonArrayParam(JsonArrayParam param) {
        super(param);
    }

    public RxHttpJsonArrayParam add(Object element) {
        param.add(element);
        return this;
    }

    public RxHttpJsonArrayParam addAll(List<?> list) {
        param.addAll(list);
        return this;
    }
}
