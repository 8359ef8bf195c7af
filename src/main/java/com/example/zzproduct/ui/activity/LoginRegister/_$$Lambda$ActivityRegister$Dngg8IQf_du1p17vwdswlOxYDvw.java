/*
 * Adapts a static handler to the OnError interface: onError forwards each ErrorInfo to
 * ActivityRegister._lambda$getCode$7 and rethrows any throwable from it unchanged via sneakyThrow.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class _$$Lambda$ActivityRegister$Dngg8IQf_du1p17vwdswlOxYDvw implements OnError {
    /**
     * Stateless, so callers share this single instance; the private constructor stops any other
     * from being made.
     */
    public static final _$$Lambda$ActivityRegister$Dngg8IQf_du1p17vwdswlOxYDvw INSTANCE = new _$$Lambda$ActivityRegister$Dngg8IQf_du1p17vwdswlOxYDvw();

    private _$$Lambda$ActivityRegister$Dngg8IQf_du1p17vwdswlOxYDvw() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityRegister._lambda$getCode$7(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the handler without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
