/*
 * Adapts a static handler of ActivityWalletCrashOut to OnError as one shared instance, INSTANCE,
 * with a private constructor. onError passes the ErrorInfo to
 * ActivityWalletCrashOut._lambda$bizwithdrawalrecordSave$15, and accept defers to OnError's
 * default through OnError$_CC. rethrow lets a checked exception from the handler pass up without
 * being declared.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.api.exception.OnError$_CC;

public final class _$$Lambda$ActivityWalletCrashOut$Zjn5xPV9jIzPWzYwiM27oovw_as implements OnError {
    public static final _$$Lambda$ActivityWalletCrashOut$Zjn5xPV9jIzPWzYwiM27oovw_as INSTANCE = new _$$Lambda$ActivityWalletCrashOut$Zjn5xPV9jIzPWzYwiM27oovw_as();

    private _$$Lambda$ActivityWalletCrashOut$Zjn5xPV9jIzPWzYwiM27oovw_as() {
    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnError$_CC.$default$accept(this, e);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityWalletCrashOut._lambda$bizwithdrawalrecordSave$15(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
