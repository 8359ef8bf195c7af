package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * A stateless singleton that passes errors from fetching coupons on to PurchaseDetailActivity.
 */
public final class GetCouponErrorHandler implements OnError {
    public static final GetCouponErrorHandler INSTANCE = new GetCouponErrorHandler();

    private GetCouponErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The call is static, so no activity instance is captured or kept alive.
        PurchaseDetailActivity._lambda$getCoupont$34(errorInfo);
    }
}
