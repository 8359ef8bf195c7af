package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;

/**
 * Shared OnError for the checkData request. It holds no state, so reusing the single instance
 * across calls and screens is harmless.
 */
public final class Commit3dOrderListActivityCheckDataErrorHandler implements OnError {
    public static final Commit3dOrderListActivityCheckDataErrorHandler INSTANCE = new Commit3dOrderListActivityCheckDataErrorHandler();

    private Commit3dOrderListActivityCheckDataErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Same handling as the error branch of checkData: a toast, then the loading dialog closes.
        TShow.showShort(errorInfo.getErrorMsg());
        AppUtil.alertDialog.dismiss();
    }
}
