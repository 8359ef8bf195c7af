package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

/**
 * A stateless singleton for errors from the add-to-cart request.
 */
public final class AddShopCardErrorHandler implements OnError {
    public static final AddShopCardErrorHandler INSTANCE = new AddShopCardErrorHandler();

    private AddShopCardErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Only a toast is shown, so there is no activity field and only the one shared instance.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
