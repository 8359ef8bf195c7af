/*
 * Adapts one ActivityRegister's instance handler to the OnError interface: onError passes each
 * ErrorInfo to that activity's _lambda$login$11$ActivityRegister and rethrows any failure
 * unchanged.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class _$$Lambda$ActivityRegister$txxdb7oo45KB116Y0j8e7NlpR6c implements OnError {
    /**
     * Captured at construction; because errors go to this particular activity, a new wrapper is
     * made per ActivityRegister rather than shared.
     */
    private final ActivityRegister activityRegister;

    public _$$Lambda$ActivityRegister$txxdb7oo45KB116Y0j8e7NlpR6c(ActivityRegister activityRegister) {
        this.activityRegister = activityRegister;
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activityRegister._lambda$login$11$ActivityRegister(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the handler without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
