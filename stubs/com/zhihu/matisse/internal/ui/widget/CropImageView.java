// Stand-in for Matisse, crop fork (com.zhihu.matisse): only what the app calls.
package com.zhihu.matisse.internal.ui.widget;

/** Holds the crop shapes the picker accepts (the crop itself is done by the picker). */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
