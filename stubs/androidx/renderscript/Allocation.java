// Stand-in for the androidx.renderscript support library (used by utils/ImageFilterUtil): only what the app calls.
package androidx.renderscript;

import android.graphics.Bitmap;

/** Holds a copy of a bitmap's ARGB pixels. */
public class Allocation {
    final int width;
    final int height;
    final int[] pixels;

    private Allocation(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /**
     * The RenderScript context is ignored in this stub. The real allocation belongs to that
     * context.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        Allocation a = new Allocation(bitmap.getWidth(), bitmap.getHeight());
        bitmap.getPixels(a.pixels, 0, a.width, 0, 0, a.width, a.height);
        return a;
    }

    /** Writes the pixels into the bitmap, which must be mutable and of the same size. */
    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Does nothing in this stub, whereas the real destroy frees the allocation's RenderScript
     * resources.
     */
    public void destroy() {
    }
}
