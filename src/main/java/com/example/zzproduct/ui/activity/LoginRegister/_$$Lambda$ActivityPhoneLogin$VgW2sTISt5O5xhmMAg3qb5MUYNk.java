/*
 * Adapts a static handler to the OnError interface: onError forwards each ErrorInfo to
 * ActivityPhoneLogin._lambda$getCsMessage$12 and lets anything it throws pass through sneakyThrow
 * unchanged.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class _$$Lambda$ActivityPhoneLogin$VgW2sTISt5O5xhmMAg3qb5MUYNk implements OnError {
    public static final _$$Lambda$ActivityPhoneLogin$VgW2sTISt5O5xhmMAg3qb5MUYNk INSTANCE = new _$$Lambda$ActivityPhoneLogin$VgW2sTISt5O5xhmMAg3qb5MUYNk();

    private _$$Lambda$ActivityPhoneLogin$VgW2sTISt5O5xhmMAg3qb5MUYNk() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityPhoneLogin._lambda$getCsMessage$12(errorInfo);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw here only satisfies the compiler's need for
            // a throw statement in the catch block.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the handler without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
