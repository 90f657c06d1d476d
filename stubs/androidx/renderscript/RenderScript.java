// Stand-in for the androidx.renderscript support library (used by utils/ImageFilterUtil): only what the app calls.
package androidx.renderscript;

import android.content.Context;

/** The context that the other classes are created from; scripts run in Java on the caller's thread. */
public class RenderScript {
    private RenderScript() {
    }

    /**
     * Unlike the library, no native context is created here.
     */
    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
