package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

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
        // Mirrors the error branch of ThreeDDesignShopActivity.getData (a toast), not
        // ThreeDDesignActivity's, which also rolls back paging.
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
