/*
 * A stateless OnError callback for StoreRenovationActivity2's get-data request that ignores
 * every error, so callers share one instance.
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
        // A failed load is ignored, as in StoreRenovationActivity2.getData.
    }
}
