package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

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
        // Static delegation means a failure here can be reported after the activity closes without
        // holding a reference to it.
        ThreeDDesignActivity._lambda$EditName$10(errorInfo);
    }
}
