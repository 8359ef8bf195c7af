package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * A stateless singleton that sends coupon-display errors to a static handler in
 * PurchaseDetailActivity.
 */
public final class ShowCouponErrorHandler implements OnError {
    public static final ShowCouponErrorHandler INSTANCE = new ShowCouponErrorHandler();

    private ShowCouponErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The target is a static method, so this handler holds no reference to any activity.
        PurchaseDetailActivity._lambda$showCoupont$32(errorInfo);
    }
}
