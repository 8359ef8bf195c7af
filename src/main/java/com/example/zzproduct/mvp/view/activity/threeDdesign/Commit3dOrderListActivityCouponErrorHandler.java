package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Stateless OnError that keeps no reference to an activity instance, so one shared instance serves
 * every coupon-data request and can outlive the screen.
 */
public final class Commit3dOrderListActivityCouponErrorHandler implements OnError {
    public static final Commit3dOrderListActivityCouponErrorHandler INSTANCE = new Commit3dOrderListActivityCouponErrorHandler();

    private Commit3dOrderListActivityCouponErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Forwards to a static method, so the handling cannot touch views or fields of any
        // activity instance.
        Commit3dOrderListActivity._lambda$inintCoupontData$11(errorInfo);
    }
}
