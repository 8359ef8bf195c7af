package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

/**
 * Unlike the other handlers, this one holds an activity because the initData error handling may
 * close it.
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
        if (errorInfo.getErrorMsg().equals("商品不存在")) {
            TShow.showShort(errorInfo.getErrorMsg());
            activity.finish();
        } else {
            TShow.showShort(errorInfo.getErrorMsg());
        }
    }
}
