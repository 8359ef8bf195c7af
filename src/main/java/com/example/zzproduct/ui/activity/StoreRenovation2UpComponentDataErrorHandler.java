/*
 * A stateless OnError callback that sends each ErrorInfo to a static handler on
 * StoreRenovationActivity2 for the component-upload request, so all callers share one instance.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class StoreRenovation2UpComponentDataErrorHandler implements OnError {
    /**
     * The private constructor leaves INSTANCE as the only object; no fields means no state carries
     * between errors.
     */
    public static final StoreRenovation2UpComponentDataErrorHandler INSTANCE = new StoreRenovation2UpComponentDataErrorHandler();

    private StoreRenovation2UpComponentDataErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        StoreRenovationActivity2._lambda$UpComponentData$6(errorInfo);
    }
}
