/*
 * Lets an anonymous subclass receive RxJava errors as ErrorInfo: accept wraps each Throwable and
 * hands it to error.
 */
package com.example.zzproduct.api.exception;

import io.reactivex.functions.Consumer;

/**
 * 以匿名类使用的错误回调，把Throwable包装成ErrorInfo后交给error
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        error(new ErrorInfo(throwable));
    }

    public abstract void error(ErrorInfo errorInfo);
}
