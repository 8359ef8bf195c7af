/*
 * Adapts a static handler to the OnError interface: onError passes each ErrorInfo directly to
 * ActivityLogin._lambda$getCsMessage$12, and whatever that handler throws propagates as-is through
 * sneakyThrow.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class _$$Lambda$ActivityLogin$Ci_v5GkBPY_zgU_V0p377VabJW0 implements OnError {
    public static final _$$Lambda$ActivityLogin$Ci_v5GkBPY_zgU_V0p377VabJW0 INSTANCE = new _$$Lambda$ActivityLogin$Ci_v5GkBPY_zgU_V0p377VabJW0();

    private _$$Lambda$ActivityLogin$Ci_v5GkBPY_zgU_V0p377VabJW0() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityLogin._lambda$getCsMessage$12(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the handler without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as itself; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
