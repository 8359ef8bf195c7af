/*
 * Passes a request error on to a static method of ThreeDDesignActivity, so the real handling lives
 * in that class.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class ThreeDDesignActivityGetDataErrorHandler implements OnError {
    public static final ThreeDDesignActivityGetDataErrorHandler INSTANCE = new ThreeDDesignActivityGetDataErrorHandler();

    private ThreeDDesignActivityGetDataErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // The target is static, so no activity instance is needed or held here.
        ThreeDDesignActivity._lambda$getData$4(errorInfo);
    }
}
