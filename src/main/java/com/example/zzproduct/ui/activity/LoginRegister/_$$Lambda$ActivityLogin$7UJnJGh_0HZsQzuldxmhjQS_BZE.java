/*
 * Adapts a static handler to the OnError interface: onError hands each ErrorInfo straight to
 * ActivityLogin._lambda$checkMessage$14, and anything that handler throws leaves unchanged through
 * sneakyThrow.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class _$$Lambda$ActivityLogin$7UJnJGh_0HZsQzuldxmhjQS_BZE implements OnError {
    /**
     * Holds no state, so one shared instance serves every caller, and the private constructor
     * keeps it the only one.
     */
    public static final _$$Lambda$ActivityLogin$7UJnJGh_0HZsQzuldxmhjQS_BZE INSTANCE = new _$$Lambda$ActivityLogin$7UJnJGh_0HZsQzuldxmhjQS_BZE();

    private _$$Lambda$ActivityLogin$7UJnJGh_0HZsQzuldxmhjQS_BZE() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityLogin._lambda$checkMessage$14(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the handler without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
