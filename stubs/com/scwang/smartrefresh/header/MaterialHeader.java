// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only what the app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** Refresh header: a spinning circle in the scheme colour. */
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Colours the spinner with the first given colour resource. */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        // Only the first colour is used in this stub, whereas the library's MaterialHeader cycles
        // the spinner through all the given colours.
        if (colorIds.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorIds[0])));
        }
        return this;
    }

    @Override
    public android.view.View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }
}
