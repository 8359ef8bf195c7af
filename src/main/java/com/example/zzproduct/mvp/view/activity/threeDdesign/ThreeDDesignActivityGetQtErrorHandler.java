/*
 * Shows a failed request's error message as a short toast and changes no dialog, list or paging
 * state.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

public final class ThreeDDesignActivityGetQtErrorHandler implements OnError {
    /**
     * No fields exist, so one eagerly created instance serves every caller, and the private
     * constructor prevents others.
     */
    public static final ThreeDDesignActivityGetQtErrorHandler INSTANCE = new ThreeDDesignActivityGetQtErrorHandler();

    private ThreeDDesignActivityGetQtErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only the ErrorInfo is used, never the activity that issued the request.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
