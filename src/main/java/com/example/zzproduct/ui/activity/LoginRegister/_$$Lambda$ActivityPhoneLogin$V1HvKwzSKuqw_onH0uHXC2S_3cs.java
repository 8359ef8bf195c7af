/*
 * Adapts a static handler to the OnError interface: onError forwards each ErrorInfo to
 * ActivityPhoneLogin._lambda$checkData$8, and any throwable from that handler escapes unchanged
 * via sneakyThrow.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class _$$Lambda$ActivityPhoneLogin$V1HvKwzSKuqw_onH0uHXC2S_3cs implements OnError {
    /**
     * Stateless, so this single shared instance is used everywhere the handler is needed; the
     * private constructor prevents creating others.
     */
    public static final _$$Lambda$ActivityPhoneLogin$V1HvKwzSKuqw_onH0uHXC2S_3cs INSTANCE = new _$$Lambda$ActivityPhoneLogin$V1HvKwzSKuqw_onH0uHXC2S_3cs();

    private _$$Lambda$ActivityPhoneLogin$V1HvKwzSKuqw_onH0uHXC2S_3cs() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityPhoneLogin._lambda$checkData$8(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the handler without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
