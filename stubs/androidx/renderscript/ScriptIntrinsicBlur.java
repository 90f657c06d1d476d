// Stand-in for the androidx.renderscript support library (used by utils/ImageFilterUtil): only what the app calls.
package androidx.renderscript;

/**
 * Blurs the input into the output with three passes of a separable box blur, which comes close
 * to a gaussian of the given radius (0 &lt; radius &lt;= 25).
 */
public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    /**
     * The RenderScript and Element are ignored; the library checks that the element type suits the
     * blur and throws otherwise.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        if (input == null) throw new IllegalStateException("setInput() was not called");
        if (output.width != input.width || output.height != input.height) {
            throw new IllegalArgumentException("Allocation sizes differ");
        }
        int w = input.width, h = input.height;
        int[] a = input.pixels.clone();
        int[] b = new int[a.length];
        // Three box passes of half-width r give about the same spread as a gaussian with sigma = radius / 2.
        int r = Math.max(1, Math.round(radius / 2f));
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(a, b, w, h, r, true);
            boxBlur(b, a, w, h, r, false);
        }
        System.arraycopy(a, 0, output.pixels, 0, a.length);
    }

    /**
     * Frees nothing, where the library releases the script's native resources.
     */
    public void destroy() {
    }

    /** One box pass along rows (horizontal) or columns, clamping at the edges. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            long sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[base + clamp(i, len) * step];
                sa += c >>> 24; sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (int) (sa / div) << 24 | (int) (sr / div) << 16 | (int) (sg / div) << 8 | (int) (sb / div);
                int out = src[base + clamp(i - r, len) * step];
                int in = src[base + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
