/*
 * Adds nothing to AppCompatTextView: both constructors only pass through, so any rounded look has
 * to come from a background set by the layout or by code.
 */
package net.lornefen.qingse.widget.roundtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView used for tags and small buttons; its rounded shape comes from the layout's background.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
