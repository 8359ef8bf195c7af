// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): builder of a request with a form-encoded body.
package rxhttp.wrapper.param;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {

    RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }
}
