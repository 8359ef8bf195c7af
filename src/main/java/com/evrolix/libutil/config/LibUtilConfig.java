/*
 * Holds the Application passed to init so library helpers can reach a context without one being
 * handed in; getContext throws IllegalStateException until init has run.
 */
package com.evrolix.libutil.config;

import android.app.Application;
import android.content.Context;

/**
 * 工具库配置，须在Application.onCreate中先调用init
 */
public class LibUtilConfig {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException("LibUtilConfig.init has not been called");
        }
        return sApplication;
    }
}
