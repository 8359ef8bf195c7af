/*
 * A stateless OnError callback that passes each ErrorInfo straight to a static handler on
 * EditCodeActivity, so one shared instance can serve every request.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class EditCodeGetCodeErrorHandler implements OnError {
    /**
     * The private constructor makes this the only instance; with no fields, sharing it carries no
     * state between calls.
     */
    public static final EditCodeGetCodeErrorHandler INSTANCE = new EditCodeGetCodeErrorHandler();

    private EditCodeGetCodeErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        EditCodeActivity._lambda$getCode$5(errorInfo);
    }
}
