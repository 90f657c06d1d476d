// Stand-in for Matisse, crop fork (com.zhihu.matisse): only what the app calls.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.widget.CropImageView;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/** Collects the picker options, then opens the picker. */
public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        spec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Offers a camera shot; needs captureStrategy. */
    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    /** Shows the selection order on the picked images. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** Crops a single picked image to cropOutPutX x cropOutPutY (square when not set). */
    public SelectionCreator isCrop(boolean isCrop) {
        spec.isCrop = isCrop;
        return this;
    }

    public SelectionCreator cropOutPutX(int x) {
        spec.cropOutPutX = x;
        return this;
    }

    public SelectionCreator cropOutPutY(int y) {
        spec.cropOutPutY = y;
        return this;
    }

    public SelectionCreator cropStyle(CropImageView.Style style) {
        spec.cropStyle = style;
        return this;
    }

    public SelectionCreator isCropSaveRectangle(boolean saveRectangle) {
        spec.isCropSaveRectangle = saveRectangle;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        // A null filter is added as it is and only fails later, when the picker checks an item;
        // Matisse rejects it here with IllegalArgumentException.
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        if (matisse.activity == null) return;
        Intent intent = new Intent(matisse.activity, MatisseActivity.class);
        if (matisse.fragment != null) matisse.fragment.startActivityForResult(intent, requestCode);
        else matisse.activity.startActivityForResult(intent, requestCode);
    }
}
