// Stand-in for Matisse, crop fork (com.zhihu.matisse): only what the app calls.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/** One image on the device. */
public class Item {
    /**
     * There is no equals override, so lists match items by identity, while Matisse's Item compares
     * items by their fields.
     */
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;

    public Item(long id, String mimeType, Uri uri, long size) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
    }

    public Uri getContentUri() {
        return uri;
    }
}
