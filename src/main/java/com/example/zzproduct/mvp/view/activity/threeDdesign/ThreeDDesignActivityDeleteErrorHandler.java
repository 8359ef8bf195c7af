package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

/**
 * Singleton OnError for DeleteThreeD. The private constructor prevents extra instances; INSTANCE
 * is shared by all delete requests.
 */
public final class ThreeDDesignActivityDeleteErrorHandler implements OnError {
    public static final ThreeDDesignActivityDeleteErrorHandler INSTANCE = new ThreeDDesignActivityDeleteErrorHandler();

    private ThreeDDesignActivityDeleteErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only a toast; with no activity held, this handler cannot refresh or roll back a list.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
