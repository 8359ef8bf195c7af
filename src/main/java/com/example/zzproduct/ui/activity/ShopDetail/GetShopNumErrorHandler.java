/*
 * Shows the message of each ErrorInfo it receives as a short toast through TShow.
 */
package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

public final class GetShopNumErrorHandler implements OnError {
    public static final GetShopNumErrorHandler INSTANCE = new GetShopNumErrorHandler();

    /**
     * Private, so callers can only use the shared INSTANCE.
     */
    private GetShopNumErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // No activity is used, so one instance can serve every PurchaseDetailActivity.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
