/*
 * Provides a stateless OnError singleton. It forwards each ErrorInfo to the static method
 * AdapterThreeDpt._lambda$getQT$2. Callers share INSTANCE rather than constructing a new handler.
 */
package com.example.zzproduct.Adapter.threeD;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final /* synthetic */ class _$$Lambda$AdapterThreeDpt$qSTdYI_gyMDmuBI1Yiixk7Cq62I implements OnError {
    public static final /* synthetic */ _$$Lambda$AdapterThreeDpt$qSTdYI_gyMDmuBI1Yiixk7Cq62I INSTANCE = new _$$Lambda$AdapterThreeDpt$qSTdYI_gyMDmuBI1Yiixk7Cq62I();

    private /* synthetic */ _$$Lambda$AdapterThreeDpt$qSTdYI_gyMDmuBI1Yiixk7Cq62I() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        AdapterThreeDpt._lambda$getQT$2(errorInfo);
    }
}
