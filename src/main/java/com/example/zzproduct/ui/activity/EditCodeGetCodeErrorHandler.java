/*
 * A stateless OnError callback that shows each ErrorInfo of the code request
 * (AccountFormUtil.getCode) as a toast, so one shared instance can serve every request.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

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
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
