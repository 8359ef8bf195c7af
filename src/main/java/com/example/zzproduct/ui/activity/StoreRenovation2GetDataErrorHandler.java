/*
 * A stateless OnError callback that forwards every ErrorInfo to a static get-data handler on
 * StoreRenovationActivity2, so callers share one instance.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class StoreRenovation2GetDataErrorHandler implements OnError {
    /**
     * The private constructor makes this the only instance, and with no fields it holds no state.
     */
    public static final StoreRenovation2GetDataErrorHandler INSTANCE = new StoreRenovation2GetDataErrorHandler();

    private StoreRenovation2GetDataErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        StoreRenovationActivity2._lambda$getData$4(errorInfo);
    }
}
