/*
 * Adapts a static handler to the OnError interface: onError forwards each ErrorInfo to
 * ActivityPhoneLogin._lambda$getCode$10, and any throwable it raises is rethrown unchanged by
 * sneakyThrow.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class _$$Lambda$ActivityPhoneLogin$ZUvRvyTkL_tJZJOiFJDIciMGfOE implements OnError {
    /**
     * No fields are held, so this one shared instance is reused for every request; the private
     * constructor keeps it unique.
     */
    public static final _$$Lambda$ActivityPhoneLogin$ZUvRvyTkL_tJZJOiFJDIciMGfOE INSTANCE = new _$$Lambda$ActivityPhoneLogin$ZUvRvyTkL_tJZJOiFJDIciMGfOE();

    private _$$Lambda$ActivityPhoneLogin$ZUvRvyTkL_tJZJOiFJDIciMGfOE() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityPhoneLogin._lambda$getCode$10(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the handler without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
