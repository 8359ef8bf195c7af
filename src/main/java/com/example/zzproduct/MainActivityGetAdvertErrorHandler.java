package com.example.zzproduct;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

// 转发给 MainActivity 中 getAdvert 的错误处理
public final class MainActivityGetAdvertErrorHandler implements OnError {
    /**
     * The handler keeps no state, so one shared instance serves every request.
     */
    public static final MainActivityGetAdvertErrorHandler INSTANCE = new MainActivityGetAdvertErrorHandler();

    private MainActivityGetAdvertErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only forwards the error; MainActivity decides how it is shown.
        MainActivity._lambda$getAdvert$14(errorInfo);
    }
}
