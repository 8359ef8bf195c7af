/*
 * Shows the error message carried by a failed request's ErrorInfo as a short toast, with no dialog
 * or screen state changed.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

public final class ThreeDDesignActivityCopyErrorHandler implements OnError {
    /**
     * With no fields to hold, a single shared instance serves every caller, and the private
     * constructor keeps it the only one.
     */
    public static final ThreeDDesignActivityCopyErrorHandler INSTANCE = new ThreeDDesignActivityCopyErrorHandler();

    private ThreeDDesignActivityCopyErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // The only user feedback is a toast with the error message.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
