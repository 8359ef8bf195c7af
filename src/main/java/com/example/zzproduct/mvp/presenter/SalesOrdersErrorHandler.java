package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

/**
 * Stateless singleton that shows the error of SalesOrdersPresenter.printData as a toast.
 */
public final class SalesOrdersErrorHandler implements OnError {
    public static final SalesOrdersErrorHandler INSTANCE = new SalesOrdersErrorHandler();

    private SalesOrdersErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Same handling as the error branch of printData.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
