package com.example.zzproduct;

import android.view.View;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.utils.TShow;

// Error handling for onResume of a given MainActivity: hides its loading view and shows a toast.
public final class MainActivityOnResumeErrorHandler implements OnError {
    /**
     * This handler needs a specific activity instance, so it cannot be a shared singleton like the
     * others.
     */
    private final MainActivity activity;

    public MainActivityOnResumeErrorHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Works on the views of the activity it was built with.
        this.activity.rl_loading.setVisibility(View.GONE);
        TShow.showShort(errorInfo.getErrorMsg());
    }
}
