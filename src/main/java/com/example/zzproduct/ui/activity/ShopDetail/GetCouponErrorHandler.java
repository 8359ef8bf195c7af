package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;

/**
 * A stateless singleton for errors from fetching coupons: closes the loading dialog and shows a
 * toast.
 */
public final class GetCouponErrorHandler implements OnError {
    public static final GetCouponErrorHandler INSTANCE = new GetCouponErrorHandler();

    private GetCouponErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Only static state is used, so no activity instance is captured or kept alive.
        AppUtil.alertDialog.dismiss();
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
