package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * A shared singleton for errors from the shop cart count request, with no per-activity state.
 */
public final class GetShopNumErrorHandler implements OnError {
    public static final GetShopNumErrorHandler INSTANCE = new GetShopNumErrorHandler();

    private GetShopNumErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The call is static, so one instance can serve every PurchaseDetailActivity.
        PurchaseDetailActivity._lambda$getShopNum$43(errorInfo);
    }
}
