package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Unlike the other handlers, this one holds an activity because the initData error handling is an
 * instance method.
 */
public final class InitDataErrorHandler implements OnError {
    private final PurchaseDetailActivity activity;

    public InitDataErrorHandler(PurchaseDetailActivity purchaseDetailActivity) {
        this.activity = purchaseDetailActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // This keeps the activity reachable for as long as the request holding this handler is
        // alive.
        activity._lambda$initData$49$PurchaseDetailActivity(errorInfo);
    }
}
