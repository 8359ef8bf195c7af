package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Reusable error callback for CopyThreeD. It carries no state, so one instance covers every copy
 * attempt.
 */
public final class ThreeDDesignActivityCopyErrorHandler implements OnError {
    public static final ThreeDDesignActivityCopyErrorHandler INSTANCE = new ThreeDDesignActivityCopyErrorHandler();

    private ThreeDDesignActivityCopyErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Passes the ErrorInfo unchanged. Any user feedback depends entirely on the static
        // activity method.
        ThreeDDesignActivity._lambda$CopyThreeD$12(errorInfo);
    }
}
