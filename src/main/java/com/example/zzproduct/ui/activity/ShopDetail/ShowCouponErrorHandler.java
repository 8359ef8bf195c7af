package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

/**
 * A stateless singleton that shows coupon-display errors of PurchaseDetailActivity as a toast.
 */
public final class ShowCouponErrorHandler implements OnError {
    public static final ShowCouponErrorHandler INSTANCE = new ShowCouponErrorHandler();

    private ShowCouponErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // A toast needs no activity, so this handler holds no reference to one.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
