/*
 * Adapts the OnError callback for a shop detail selection request: every ErrorInfo received is
 * handed unchanged to the ActivityShopDetail instance supplied when the handler was built.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class ShopDetailSelectErrorHandler implements OnError {
    /**
     * Set once in the constructor; the handler stores nothing else.
     */
    private final ActivityShopDetail shopDetail;

    public ShopDetailSelectErrorHandler(ActivityShopDetail activityShopDetail) {
        this.shopDetail = activityShopDetail;
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.shopDetail._lambda$chooseSelected$11$ActivityShopDetail(errorInfo);
    }
}
