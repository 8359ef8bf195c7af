package com.example.zzproduct.ui.activity.ShopDetail;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * A stateless singleton for errors from the add-to-cart request.
 */
public final class AddShopCardErrorHandler implements OnError {
    public static final AddShopCardErrorHandler INSTANCE = new AddShopCardErrorHandler();

    private AddShopCardErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The target is a static method, so there is no activity field and only the one shared
        // instance.
        PurchaseDetailActivity._lambda$addShopCard$45(errorInfo);
    }
}
