package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

/**
 * One shared OnError for the EditName request. The private constructor keeps INSTANCE as the only
 * object of this class.
 */
public final class ThreeDDesignActivityEditNameErrorHandler implements OnError {
    public static final ThreeDDesignActivityEditNameErrorHandler INSTANCE = new ThreeDDesignActivityEditNameErrorHandler();

    private ThreeDDesignActivityEditNameErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // A toast needs no activity, so a failure here can be reported after the activity closes.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
