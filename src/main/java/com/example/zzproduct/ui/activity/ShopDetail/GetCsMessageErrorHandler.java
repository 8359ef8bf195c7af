package com.example.zzproduct.ui.activity.ShopDetail;

import android.util.Log;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * A stateless singleton that logs errors from the customer-service message request.
 */
public final class GetCsMessageErrorHandler implements OnError {
    public static final GetCsMessageErrorHandler INSTANCE = new GetCsMessageErrorHandler();

    private GetCsMessageErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Only logs, so no activity reference is held here.
        Log.d("jdhjbn", errorInfo.getErrorMsg());
    }
}
