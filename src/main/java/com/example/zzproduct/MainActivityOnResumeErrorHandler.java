package com.example.zzproduct;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

// 转发给指定 MainActivity 实例中 onResume 的错误处理
public final class MainActivityOnResumeErrorHandler implements OnError {
    /**
     * This handler needs a specific activity instance, so it cannot be a shared singleton like the
     * others.
     */
    private final MainActivity activity;

    public MainActivityOnResumeErrorHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Calls back into the activity it was built with.
        this.activity._lambda$onResume$22$MainActivity(errorInfo);
    }
}
