package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Stateless singleton that forwards errors to a static handler in SalesOrdersPresenter.
 */
public final class SalesOrdersErrorHandler implements OnError {
    public static final SalesOrdersErrorHandler INSTANCE = new SalesOrdersErrorHandler();

    private SalesOrdersErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Forwards the error info unchanged to that presenter's static handler.
        SalesOrdersPresenter._lambda$printData$1(errorInfo);
    }
}
