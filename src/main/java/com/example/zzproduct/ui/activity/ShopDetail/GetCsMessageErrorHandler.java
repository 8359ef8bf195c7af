package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * A stateless singleton that routes errors from the customer-service message request.
 */
public final class GetCsMessageErrorHandler implements OnError {
    public static final GetCsMessageErrorHandler INSTANCE = new GetCsMessageErrorHandler();

    private GetCsMessageErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The call goes to a static method, so no activity reference is held here.
        PurchaseDetailActivity._lambda$getCsMessage$25(errorInfo);
    }
}
