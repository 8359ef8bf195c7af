/*
 * Adapts OnError for the store renovation data request: on any error the StoreRenovationActivity
 * captured at construction hides its pager and counter and shows its no-image layout.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;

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
        this.activity.banner.setVisibility(View.GONE);
        this.activity.tvPurchaseDetailNum.setVisibility(View.GONE);
        this.activity.noimageLinearLayout.setVisibility(View.VISIBLE);
    }
}
