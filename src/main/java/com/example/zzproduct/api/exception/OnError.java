/*
 * Makes RxJava error handling lambda-friendly: the default accept wraps the Throwable and calls
 * the single abstract method onError.
 */
package com.example.zzproduct.api.exception;

import io.reactivex.functions.Consumer;

/**
 * RxJava错误回调，把Throwable包装成ErrorInfo后交给onError
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
