// Stand-in for NetEase vcloud video effect (com.netease.vcloud.video.effect): only what the app calls.
// No beauty filter: frames are only converted between formats, at the same size.
package com.netease.vcloud.video.effect;

import android.content.Context;

public class VideoEffect {

    public enum FilterType {
        none, nature, clean, fairytale, pixar, healthy, tender, whiten
    }

    public enum DataFormat {
        NV21, YUV420, RGBA
    }

    public static class YUVData {
        public byte[] data;
        public int width;
        public int height;

        public YUVData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    private boolean initialized;
    private FilterType filterType = FilterType.none;
    private int beautyLevel;
    private float filterLevel;

    VideoEffect() {
    }

    public void init(Context context, boolean useFilter, boolean useSticker) {
        initialized = true;
    }

    public void unInit() {
        initialized = false;
    }

    public void setFilterType(FilterType type) {
        filterType = type;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setFilterLevel(float level) {
        filterLevel = level;
    }

    /** Grey RGBA from the luma of the frame. */
    public byte[] filterBufferToRGBA(DataFormat format, byte[] data, int width, int height) {
        // The filter type and the beauty and filter levels set above are never applied in this
        // stub, unlike the vcloud library, which filters the frame with them.
        byte[] i420 = toI420(data, format, width, height);
        byte[] rgba = new byte[width * height * 4];
        for (int i = 0; i < width * height; i++) {
            rgba[i * 4] = rgba[i * 4 + 1] = rgba[i * 4 + 2] = i420[i];
            rgba[i * 4 + 3] = (byte) 255;
        }
        return rgba;
    }

    public YUVData[] TOYUV420(byte[] data, DataFormat format, int width, int height, int rotation, int angle,
                              int outWidth, int outHeight, boolean mirror, boolean dualOutput) {
        // Rotation, angle, output size, mirror and dualOutput are ignored in this stub, and one
        // frame of the input size comes back, whereas the library rotates, scales and mirrors the
        // frame.
        return new YUVData[]{new YUVData(toI420(data, format, width, height), width, height)};
    }

    private static byte[] toI420(byte[] data, DataFormat format, int width, int height) {
        int ySize = width * height;
        int quarter = ySize / 4;
        byte[] out = new byte[ySize + 2 * quarter];
        if (format == DataFormat.RGBA) {
            for (int i = 0; i < ySize; i++) {
                int r = data[i * 4] & 0xff, g = data[i * 4 + 1] & 0xff, b = data[i * 4 + 2] & 0xff;
                out[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            }
            java.util.Arrays.fill(out, ySize, out.length, (byte) 128);
        } else if (format == DataFormat.NV21) {
            System.arraycopy(data, 0, out, 0, ySize);
            for (int i = 0; i < quarter; i++) {
                out[ySize + quarter + i] = data[ySize + 2 * i];
                out[ySize + i] = data[ySize + 2 * i + 1];
            }
        } else {
            System.arraycopy(data, 0, out, 0, out.length);
        }
        return out;
    }
}
