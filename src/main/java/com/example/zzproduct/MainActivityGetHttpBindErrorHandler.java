package com.example.zzproduct;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

// 转发给 MainActivity 中 getHttpBind 的错误处理
public final class MainActivityGetHttpBindErrorHandler implements OnError {
    /**
     * The handler keeps no state, so one shared instance serves every request.
     */
    public static final MainActivityGetHttpBindErrorHandler INSTANCE = new MainActivityGetHttpBindErrorHandler();

    private MainActivityGetHttpBindErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only forwards the error; MainActivity decides how it is shown.
        MainActivity._lambda$getHttpBind$8(errorInfo);
    }
}
