/*
 * Adapts the OnError callback for the update request: on any error the ActivityGuide instance
 * given at construction moves on through getDisable(), as its getUpdate does.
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
        this.guide.getDisable();
    }
}
