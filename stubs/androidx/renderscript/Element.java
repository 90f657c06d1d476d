// Stand-in for the androidx.renderscript support library (used by utils/ImageFilterUtil): only what the app calls.
package androidx.renderscript;

/** Pixel format of an allocation; only 8-bit RGBA is supported. */
public class Element {
    private Element() {
    }

    /**
     * Ignores rs and returns a new, empty Element, unlike the real method, which gives the
     * context's RGBA element.
     */
    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
