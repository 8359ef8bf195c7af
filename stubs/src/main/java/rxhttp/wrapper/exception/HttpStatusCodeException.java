// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): failure for an HTTP answer outside 2xx; its message is the status code.
package rxhttp.wrapper.exception;

import java.io.IOException;

public final class HttpStatusCodeException extends IOException {

    private final int statusCode;
    private final String requestUrl;
    private final String result;

    public HttpStatusCodeException(int statusCode, String requestUrl, String result) {
        super(String.valueOf(statusCode));
        this.statusCode = statusCode;
        this.requestUrl = requestUrl;
        this.result = result;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(statusCode);
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + statusCode + " " + requestUrl + "\n" + result;
    }
}
