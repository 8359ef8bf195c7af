package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Stateless singleton that forwards errors to a static handler in SalesOrdersDetailPresenter.
 */
public final class SalesOrdersDetailErrorHandler implements OnError {
    public static final SalesOrdersDetailErrorHandler INSTANCE = new SalesOrdersDetailErrorHandler();

    private SalesOrdersDetailErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // All handling lives in that static method; this class only adapts it to OnError.
        SalesOrdersDetailPresenter._lambda$printData$1(errorInfo);
    }
}
