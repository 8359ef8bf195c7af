/*
 * Lets Glide's annotation processor generate GlideApp. Returning false from
 * isManifestParsingEnabled skips the manifest scan for older modules.
 */
package com.example.zzproduct.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide生成GlideApp的模块
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
