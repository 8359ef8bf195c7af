/*
 * Hands each request error to a static method of ThreeDDesignActivity, which holds the actual
 * error handling.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class ThreeDDesignActivityGetDatapErrorHandler implements OnError {
    public static final ThreeDDesignActivityGetDatapErrorHandler INSTANCE = new ThreeDDesignActivityGetDatapErrorHandler();

    private ThreeDDesignActivityGetDatapErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Called statically, so this singleton keeps no activity reference.
        ThreeDDesignActivity._lambda$getDatapt$7(errorInfo);
    }
}
