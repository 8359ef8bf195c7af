package com.example.zzproduct;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

// Shows errors of MainActivity.getHttpBind as a toast.
public final class MainActivityGetHttpBindErrorHandler implements OnError {
    /**
     * The handler keeps no state, so one shared instance serves every request.
     */
    public static final MainActivityGetHttpBindErrorHandler INSTANCE = new MainActivityGetHttpBindErrorHandler();

    private MainActivityGetHttpBindErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Same handling as the error branch in MainActivity.getHttpBind.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
