/*
 * Adapts OnError for the store renovation data request, forwarding every ErrorInfo unchanged to
 * the StoreRenovationActivity instance captured at construction.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class StoreRenovationSetDataErrorHandler implements OnError {
    /**
     * Set once in the constructor, so each handler always reports to the activity it was built
     * for.
     */
    private final StoreRenovationActivity activity;

    public StoreRenovationSetDataErrorHandler(StoreRenovationActivity storeRenovationActivity) {
        this.activity = storeRenovationActivity;
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.activity._lambda$setData$2$StoreRenovationActivity(errorInfo);
    }
}
