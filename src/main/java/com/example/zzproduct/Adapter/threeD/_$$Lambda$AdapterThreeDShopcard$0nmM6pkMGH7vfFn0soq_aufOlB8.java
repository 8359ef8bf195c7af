/*
 * Provides a stateless OnError singleton. It passes each ErrorInfo it receives straight to the
 * static method AdapterThreeDShopcard._lambda$getAtter$4. Callers use the shared INSTANCE, since
 * the constructor is private.
 */
package com.example.zzproduct.Adapter.threeD;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final /* synthetic */ class _$$Lambda$AdapterThreeDShopcard$0nmM6pkMGH7vfFn0soq_aufOlB8 implements OnError {
    public static final /* synthetic */ _$$Lambda$AdapterThreeDShopcard$0nmM6pkMGH7vfFn0soq_aufOlB8 INSTANCE = new _$$Lambda$AdapterThreeDShopcard$0nmM6pkMGH7vfFn0soq_aufOlB8();

    private /* synthetic */ _$$Lambda$AdapterThreeDShopcard$0nmM6pkMGH7vfFn0soq_aufOlB8() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        AdapterThreeDShopcard._lambda$getAtter$4(errorInfo);
    }
}
