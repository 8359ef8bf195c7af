/*
 * A stateless OnError callback that logs each ErrorInfo of the customer-service request
 * (AccountFormUtil.getCsMessage), so every caller can share one instance.
 */
package com.example.zzproduct.ui.activity;

import android.util.Log;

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
        Log.d("getCsMessage", errorInfo.getErrorMsg());
    }
}
