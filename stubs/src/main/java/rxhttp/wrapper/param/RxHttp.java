// Stand-in for the unserved library RxHttp 1.x (com.rxjava.rxhttp:rxhttp): request builder over OkHttp and Gson giving RxJava 2 Observables.
package rxhttp.wrapper.param;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public abstract class RxHttp<P extends Param, R extends RxHttp<P, R>> {

    protected final P param;
    private Scheduler scheduler = Schedulers.io();
    private Request request;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(url, "GET"));
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(new FormParam(url, "POST"));
    }

    public static RxHttpFormParam deleteForm(String url) {
        return new RxHttpFormParam(new FormParam(url, "DELETE"));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(url, "POST"));
    }

    public static RxHttpJsonArrayParam postJsonArray(String url) {
        return new RxHttpJsonArrayParam(new JsonArrayParam(url, "POST"));
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return self();
    }

    public R setAssemblyEnabled(boolean enabled) {
        param.setAssemblyEnabled(enabled);
        return self();
    }

    public R tag(Object tag) {
        param.setTag(tag);
        return self();
    }

    public R subscribeOnCurrent() {
        scheduler = null;
        return self();
    }

    public R subscribeOn(Scheduler scheduler) {
        this.scheduler = scheduler;
        return self();
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return execute(response -> {
            String body = bodyString(response);
            T result = Param.GSON.fromJson(body, type);
            if (result == null) {
                throw new IOException("Empty response body from " + response.request().url());
            }
            return result;
        });
    }

    public Observable<String> asString() {
        return execute(this::bodyString);
    }

    public Observable<Bitmap> asBitmap() {
        return execute(response -> {
            ResponseBody body = response.body();
            Bitmap bitmap = body == null ? null : BitmapFactory.decodeStream(body.byteStream());
            if (bitmap == null) {
                throw new IOException("The response of " + response.request().url() + " is not an image");
            }
            return bitmap;
        });
    }

    public Observable<String> asDownload(String destPath, Consumer<Progress> progressConsumer,
                                         Scheduler observeOnScheduler) {
        Observable<Object> download = Observable.create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                checkStatus(response);
                ResponseBody body = response.body();
                long total = body.contentLength();
                File file = new File(destPath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent > lastPercent) {
                                lastPercent = percent;
                                emitter.onNext(new Progress(percent, done, total));
                            }
                        }
                    }
                }
                if (lastPercent < 100) {
                    emitter.onNext(new Progress(100, done, total > 0 ? total : done));
                }
                emitter.onNext(destPath);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
        if (scheduler != null) {
            download = download.subscribeOn(scheduler);
        }
        if (observeOnScheduler != null) {
            download = download.observeOn(observeOnScheduler);
        }
        return download
                .filter(item -> {
                    if (item instanceof Progress) {
                        if (progressConsumer != null) {
                            progressConsumer.accept((Progress) item);
                        }
                        return false;
                    }
                    return true;
                })
                .map(item -> (String) item);
    }

    private <T> Observable<T> execute(ResponseParser<T> parser) {
        Observable<T> observable = Observable.create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                checkStatus(response);
                T result = parser.parse(response);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
        return scheduler == null ? observable : observable.subscribeOn(scheduler);
    }

    private synchronized Call newCall() throws Exception {
        if (request == null) {
            Param p = param.isAssemblyEnabled() ? RxHttpPlugins.onParamAssembly(param) : param;
            request = p.buildRequest();
        }
        return RxHttpPlugins.getOkHttpClient().newCall(request);
    }

    private void checkStatus(Response response) throws IOException {
        if (!response.isSuccessful()) {
            ResponseBody body = response.body();
            throw new HttpStatusCodeException(response.code(), response.request().url().toString(),
                    body == null ? "" : body.string());
        }
    }

    private String bodyString(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    private interface ResponseParser<T> {
        T parse(Response response) throws Exception;
    }
}
