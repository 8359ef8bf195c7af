/*
 * A stateless OnError callback that hands each ErrorInfo directly to a static check-data handler
 * on EditCodeActivity, so one shared instance serves all callers.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class EditCodeCheckDataErrorHandler implements OnError {
    /**
     * The private constructor keeps this the only instance; the handler has no fields, so reuse
     * carries no state.
     */
    public static final EditCodeCheckDataErrorHandler INSTANCE = new EditCodeCheckDataErrorHandler();

    private EditCodeCheckDataErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        EditCodeActivity._lambda$checkData$1(errorInfo);
    }
}
