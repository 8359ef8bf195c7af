package com.example.zzproduct;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

// Shows errors of MainActivity.initSalermanId as a toast.
public final class MainActivityInitSalermanIdErrorHandler implements OnError {
    /**
     * The handler keeps no state, so one shared instance serves every request.
     */
    public static final MainActivityInitSalermanIdErrorHandler INSTANCE = new MainActivityInitSalermanIdErrorHandler();

    private MainActivityInitSalermanIdErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Same handling as the error branch in MainActivity.initSalermanId.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
