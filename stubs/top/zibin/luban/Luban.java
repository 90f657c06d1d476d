// Stand-in for Luban (top.zibin.luban): only what the app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compressor: Luban.with(context).load(file or list of paths/files).get() re-encodes each
 * image as a JPEG no larger than 1280 px on its long side into the app cache and returns the new
 * files in input order. Small files (under 100 KB) and files that are not images are returned as
 * they are.
 */
public class Luban {
    private static final int IGNORE_BYTES = 100 * 1024;
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<File> files = new ArrayList<>();

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    public Luban load(String path) {
        files.add(new File(path));
        return this;
    }

    /** Accepts paths (String) and files (File). */
    public Luban load(List<?> list) {
        // Any entry that is not a File is turned into a path with String.valueOf in this stub,
        // whereas Luban also accepts a Uri.
        for (Object o : list) files.add(o instanceof File ? (File) o : new File(String.valueOf(o)));
        return this;
    }

    /** Compresses synchronously (call off the main thread). */
    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (File f : files) out.add(compress(f));
        return out;
    }

    private File compress(File source) throws IOException {
        if (!source.exists()) throw new IOException("找不到图片: " + source);
        if (source.length() <= IGNORE_BYTES) return source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return source;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
        if (bitmap == null) return source;
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("无法创建缓存目录");
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
