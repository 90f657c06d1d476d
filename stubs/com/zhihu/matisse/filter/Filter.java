// Stand-in for Matisse, crop fork (com.zhihu.matisse): only what the app calls.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/** Decides whether an item may be selected; filter() returns null to allow it. */
public abstract class Filter {
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    /** True when the item's type is one this filter applies to. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            // Compares the exact MIME string, while Matisse asks each type's checkType whether the
            // item's content URI matches it.
            if (type.getMimeTypeName().equals(item.mimeType)) return true;
        }
        return false;
    }

    /** Runs the filter on the item if it applies; null means allowed. */
    public final IncapableCause check(Context context, Item item) {
        return needFiltering(context, item) ? filter(context, item) : null;
    }
}
