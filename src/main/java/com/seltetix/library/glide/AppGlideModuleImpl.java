/*
 * Registers the app-level Glide module, and returning false from isManifestParsingEnabled stops
 * Glide from scanning the manifest for older modules.
 */
package com.seltetix.library.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's compiler generates GlideApp (GlideApp.with(..)) in this package from this module.
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
