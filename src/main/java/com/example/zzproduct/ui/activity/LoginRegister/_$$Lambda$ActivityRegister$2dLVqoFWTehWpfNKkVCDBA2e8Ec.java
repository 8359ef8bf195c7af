/*
 * Adapts a static handler to the OnError interface: onError passes each ErrorInfo to
 * ActivityRegister._lambda$checkRegister$9, and anything thrown there propagates as-is through
 * sneakyThrow.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class _$$Lambda$ActivityRegister$2dLVqoFWTehWpfNKkVCDBA2e8Ec implements OnError {
    public static final _$$Lambda$ActivityRegister$2dLVqoFWTehWpfNKkVCDBA2e8Ec INSTANCE = new _$$Lambda$ActivityRegister$2dLVqoFWTehWpfNKkVCDBA2e8Ec();

    private _$$Lambda$ActivityRegister$2dLVqoFWTehWpfNKkVCDBA2e8Ec() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityRegister._lambda$checkRegister$9(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the handler without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked and erased at run time, so the original throwable, checked
        // or not, leaves this method as itself.
        throw (T) thrown;
    }
}
