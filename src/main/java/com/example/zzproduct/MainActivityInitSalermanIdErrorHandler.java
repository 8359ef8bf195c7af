package com.example.zzproduct;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

// 转发给 MainActivity 中 initSalermanId 的错误处理
public final class MainActivityInitSalermanIdErrorHandler implements OnError {
    /**
     * The handler keeps no state, so one shared instance serves every request.
     */
    public static final MainActivityInitSalermanIdErrorHandler INSTANCE = new MainActivityInitSalermanIdErrorHandler();

    private MainActivityInitSalermanIdErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only forwards the error; what is done with it is decided in MainActivity.
        MainActivity._lambda$initSalermanId$1(errorInfo);
    }
}
