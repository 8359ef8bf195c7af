/*
 * A stateless OnError callback that shows each ErrorInfo of EditCodeActivity.checkData as a
 * toast, so one shared instance serves all callers.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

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
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
