/*
 * Provides a stateless OnError singleton. It forwards each ErrorInfo it receives to the static
 * method AdapterThreeD._lambda$getQT$2. Callers share INSTANCE rather than constructing a new
 * handler.
 */
package com.example.zzproduct.Adapter.threeD;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final /* synthetic */ class _$$Lambda$AdapterThreeD$X_d0PxC3g9PJJ5jM4beVUo4nZIg implements OnError {
    public static final /* synthetic */ _$$Lambda$AdapterThreeD$X_d0PxC3g9PJJ5jM4beVUo4nZIg INSTANCE = new _$$Lambda$AdapterThreeD$X_d0PxC3g9PJJ5jM4beVUo4nZIg();

    private /* synthetic */ _$$Lambda$AdapterThreeD$X_d0PxC3g9PJJ5jM4beVUo4nZIg() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        AdapterThreeD._lambda$getQT$2(errorInfo);
    }
}
