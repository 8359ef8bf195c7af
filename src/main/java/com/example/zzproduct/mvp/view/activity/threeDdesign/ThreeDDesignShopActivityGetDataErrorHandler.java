package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Belongs to ThreeDDesignShopActivity, not ThreeDDesignActivity, despite the matching getData name
 * and the same package.
 */
public final class ThreeDDesignShopActivityGetDataErrorHandler implements OnError {
    public static final ThreeDDesignShopActivityGetDataErrorHandler INSTANCE = new ThreeDDesignShopActivityGetDataErrorHandler();

    private ThreeDDesignShopActivityGetDataErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Targets the shop activity's static method. Swapping this for ThreeDDesignActivity's
        // similarly named method would change which screen's handling runs.
        ThreeDDesignShopActivity._lambda$getData$4(errorInfo);
    }
}
