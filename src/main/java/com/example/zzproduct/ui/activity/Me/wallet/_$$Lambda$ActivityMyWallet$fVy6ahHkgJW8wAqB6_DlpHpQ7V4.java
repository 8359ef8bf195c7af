/*
 * Adapts a static handler of ActivityMyWallet to OnError as one shared instance, INSTANCE; the
 * private constructor means no other is made. onError passes the ErrorInfo to
 * ActivityMyWallet._lambda$initData$5, and accept defers to OnError's default through OnError$_CC.
 * rethrow lets any Throwable from the handler leave onError unchanged.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.api.exception.OnError$_CC;

public final class _$$Lambda$ActivityMyWallet$fVy6ahHkgJW8wAqB6_DlpHpQ7V4 implements OnError {
    public static final _$$Lambda$ActivityMyWallet$fVy6ahHkgJW8wAqB6_DlpHpQ7V4 INSTANCE = new _$$Lambda$ActivityMyWallet$fVy6ahHkgJW8wAqB6_DlpHpQ7V4();

    private _$$Lambda$ActivityMyWallet$fVy6ahHkgJW8wAqB6_DlpHpQ7V4() {
    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnError$_CC.$default$accept(this, e);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            ActivityMyWallet._lambda$initData$5(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
