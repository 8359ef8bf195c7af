/*
 * A stateless OnError callback that routes each ErrorInfo to a static handler on EditCodeActivity,
 * so every caller can share one instance.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class EditCodeCsMessageErrorHandler implements OnError {
    /**
     * The private constructor makes INSTANCE the only object; with no fields, nothing carries over
     * between calls.
     */
    public static final EditCodeCsMessageErrorHandler INSTANCE = new EditCodeCsMessageErrorHandler();

    private EditCodeCsMessageErrorHandler() {
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        EditCodeActivity._lambda$getCsMessage$3(errorInfo);
    }
}
