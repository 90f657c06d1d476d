/*
 * Makes a scaled thumbnail from a local video file, returning null when the file is missing or no
 * frame can be read.
 */
package com.seltetix.library.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class MediaUtils {

    //获取本地视频缩略图，文件不存在时返回null
    public static Bitmap createVideoThumbnail(String videoPath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        File file = new File(videoPath);
        if (!file.exists()) {
            return bitmap;
        }
        try {
            retriever.setDataSource(videoPath);
            // A negative time asks the retriever for whatever frame it considers representative,
            // not one at a given position.
            bitmap = retriever.getFrameAtTime(-1);
        } finally {
            // Release sits in finally so the retriever is freed even when setDataSource throws.
            try { retriever.release(); } catch (java.io.IOException ignored) { }
        }
        // Scales to exactly width by height with filtering, so the aspect ratio is not kept.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
