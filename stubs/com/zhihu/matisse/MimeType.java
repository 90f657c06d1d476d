// Stand-in for Matisse, crop fork (com.zhihu.matisse): only what the app calls.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** Media types the picker may offer. */
public enum MimeType {
    /**
     * Matisse's own enum also has video types and file extensions; this stub holds images only.
     */
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
