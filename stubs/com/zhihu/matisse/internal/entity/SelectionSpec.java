// Stand-in for Matisse, crop fork (com.zhihu.matisse): only what the app calls.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The options of the picker being opened (one at a time). */
public final class SelectionSpec {
    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public boolean showSingleMediaType;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public boolean countable;
    public int maxSelectable = 1;
    public boolean isCrop;
    public int cropOutPutX;
    public int cropOutPutY;
    public CropImageView.Style cropStyle = CropImageView.Style.RECTANGLE;
    public boolean isCropSaveRectangle;
    public List<Filter> filters = new ArrayList<>();
    public int themeId;
    /**
     * Starts as null, so the picker falls back to setImageURI, while Matisse's spec uses a
     * GlideEngine by default.
     */
    public ImageEngine imageEngine;

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
