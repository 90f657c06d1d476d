// Stand-in for Matisse, crop fork (com.zhihu.matisse): only what the app calls.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picker: a grid of the device's images of the chosen types. Tapping selects (up to
 * maxSelectable, numbered when countable, filters applied); "确定" returns the picks, cropped
 * to the crop size when one image is picked with isCrop. "拍照" takes a photo through the camera
 * app and returns it.
 */
public class MatisseActivity extends Activity {
    private static final int REQUEST_CAPTURE = 24;

    private final SelectionSpec spec = SelectionSpec.getInstance();
    private final List<Item> items = new ArrayList<>();
    private final List<Item> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView confirm;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A themeId of 0 keeps the activity's own theme here, while Matisse always calls setTheme
        // with the spec's theme, which by default is its own style.
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button("取消", v -> {
            setResult(RESULT_CANCELED);
            finish();
        }));
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // With capture on and no CaptureStrategy, the camera button is only hidden here, while
        // Matisse throws a RuntimeException from onCreate.
        if (spec.capture && spec.captureStrategy != null) bar.addView(button("拍照", v -> capture()));
        confirm = button("确定", v -> submit(selected));
        bar.addView(confirm);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        grid.setAdapter(adapter = new GridAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        grid.setEmptyView(empty);
        setContentView(root);
        // Queries every matching image on the main thread into one flat grid, while Matisse loads
        // media in the background through loaders and groups it by album.
        loadItems();
        updateConfirm();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private TextView button(String text, View.OnClickListener l) {
        TextView b = new TextView(this);
        b.setText(text);
        b.setPadding(dp(16), dp(14), dp(16), dp(14));
        b.setOnClickListener(l);
        return b;
    }

    private void loadItems() {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (MimeType type : spec.mimeTypeSet) {
            where.append(where.length() == 0 ? "" : " OR ").append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
            args.add(type.getMimeTypeName());
        }
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        try (Cursor c = getContentResolver().query(base, projection, where.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                items.add(new Item(id, c.getString(1), ContentUris.withAppendedId(base, id), c.getLong(2)));
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    private IncapableCause check(Item item) {
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.check(this, item);
            if (cause != null) return cause;
        }
        return null;
    }

    private void toggle(Item item) {
        int index = selected.indexOf(item);
        if (index >= 0) {
            selected.remove(index);
        } else {
            IncapableCause cause = check(item);
            if (cause != null) {
                IncapableCause.handleCause(this, cause);
                return;
            }
            if (selected.size() >= spec.maxSelectable) {
                if (spec.maxSelectable > 1) {
                    Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                selected.clear();
            }
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        int n = selected.size();
        confirm.setEnabled(n > 0);
        confirm.setAlpha(n > 0 ? 1f : 0.4f);
        confirm.setText(spec.maxSelectable > 1 ? "确定(" + n + "/" + spec.maxSelectable + ")" : "确定");
    }

    private void submit(List<Item> picks) {
        if (picks.isEmpty()) return;
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        try {
            if (spec.isCrop && picks.size() == 1) {
                File cropped = crop(picks.get(0).getContentUri());
                uris.add(Uri.fromFile(cropped));
                paths.add(cropped.getPath());
            } else {
                for (Item item : picks) {
                    uris.add(item.getContentUri());
                    paths.add(pathOf(item.getContentUri()));
                }
            }
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        data.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /** File path of a picked image; copies it into the cache when the store gives no readable path. */
    private String pathOf(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead()) {
                return c.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        File copy = newCacheFile();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("无法读取 " + uri);
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        }
        return copy.getPath();
    }

    private File newCacheFile() throws IOException {
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("无法创建缓存目录");
        return File.createTempFile("pick", ".jpg", dir);
    }

    /** Centre crop to the crop size's aspect (square if unset), scaled to that size, saved as JPEG. */
    private File crop(Uri uri) throws IOException {
        Point bound = PhotoMetadataUtils.getBitmapBound(getContentResolver(), uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bound.x, bound.y) / (opts.inSampleSize * 2) >= 2048) opts.inSampleSize *= 2;
        Bitmap src;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            src = BitmapFactory.decodeStream(in, null, opts);
        }
        if (src == null) throw new IOException("无法解码 " + uri);
        int outX = spec.cropOutPutX, outY = spec.cropOutPutY;
        float ratio = outX > 0 && outY > 0 ? (float) outX / outY : 1f;
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = Math.round(w / ratio);
        if (ch > h) {
            ch = h;
            cw = Math.max(1, Math.round(h * ratio));
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, Math.max(1, ch));
        if (outX > 0 && outY > 0) cropped = Bitmap.createScaledBitmap(cropped, outX, outY, true);
        File file = newCacheFile();
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void capture() {
        // isPublic is ignored here, so shots always go to app-specific Pictures storage or to the
        // cache, while Matisse saves public shots in the shared Pictures directory.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getCacheDir();
        dir.mkdirs();
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri output = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(this, "无法使用相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || captureFile == null || captureFile.length() == 0) return;
        // The shot is returned as a file: URI that goes through the filters and the crop, while
        // Matisse returns the FileProvider content URI it gave the camera and scans the file into
        // the media store.
        Item shot = new Item(-1, MimeType.JPEG.getMimeTypeName(), Uri.fromFile(captureFile), captureFile.length());
        IncapableCause cause = check(shot);
        if (cause != null) {
            IncapableCause.handleCause(this, cause);
            return;
        }
        submit(Collections.singletonList(shot));
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView badge = new TextView(MatisseActivity.this);
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(0xFF1E8AE8);
                badge.setGravity(Gravity.CENTER);
                cell.addView(badge, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
            }
            Item item = items.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView badge = (TextView) cell.getChildAt(1);
            if (spec.imageEngine != null) spec.imageEngine.loadThumbnail(MatisseActivity.this, size, null, image, item.getContentUri());
            else image.setImageURI(item.getContentUri());
            int index = selected.indexOf(item);
            image.setAlpha(index >= 0 ? 0.6f : 1f);
            badge.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            badge.setText(spec.countable ? String.valueOf(index + 1) : "✓");
            return cell;
        }
    }
}
