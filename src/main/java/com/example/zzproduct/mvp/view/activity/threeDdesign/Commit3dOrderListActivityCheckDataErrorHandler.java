package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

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
        // All handling happens in this static activity method. Changing the error behaviour means
        // editing that method, not this class.
        Commit3dOrderListActivity._lambda$checkData$9(errorInfo);
    }
}
