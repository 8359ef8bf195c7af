package com.example.zzproduct;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

// Shows errors of MainActivity.getAdvert as a toast.
public final class MainActivityGetAdvertErrorHandler implements OnError {
    /**
     * The handler keeps no state, so one shared instance serves every request.
     */
    public static final MainActivityGetAdvertErrorHandler INSTANCE = new MainActivityGetAdvertErrorHandler();

    private MainActivityGetAdvertErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Same handling as the error branch in MainActivity.getAdvert.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
