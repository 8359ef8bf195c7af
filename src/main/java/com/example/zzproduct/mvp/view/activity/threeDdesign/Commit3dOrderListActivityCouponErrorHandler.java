/*
 * Reports a failed request by closing the shared loading dialog and then showing the error message
 * from the ErrorInfo as a short toast.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;

public final class Commit3dOrderListActivityCouponErrorHandler implements OnError {
    /**
     * One eagerly created instance is enough because the handler has no fields, and the private
     * constructor prevents any other instance.
     */
    public static final Commit3dOrderListActivityCouponErrorHandler INSTANCE = new Commit3dOrderListActivityCouponErrorHandler();

    private Commit3dOrderListActivityCouponErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only static state (AppUtil.alertDialog) is used, so no activity's views or fields are
        // touched.
        AppUtil.alertDialog.dismiss();
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
