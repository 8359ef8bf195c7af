/*
 * Adapts the OnError callback so that each ErrorInfo it receives is passed unchanged to the
 * ActivityGuide instance given at construction, which then handles the update error itself.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class GuideUpdateErrorHandler implements OnError {
    /**
     * Set once in the constructor, so each handler always reports to the same activity.
     */
    private final ActivityGuide guide;

    public GuideUpdateErrorHandler(ActivityGuide activityGuide) {
        this.guide = activityGuide;
    }

    @Override // com.example.zzproduct.api.exception.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.guide._lambda$getUpdate$5$ActivityGuide(errorInfo);
    }
}
