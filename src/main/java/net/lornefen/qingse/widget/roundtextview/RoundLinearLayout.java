/*
 * Pairs a LinearLayout with a RoundViewDelegate built in the constructor. Callers colour the
 * layout through getDelegate. Until setBackgroundColor is called on the delegate, the layout keeps
 * whatever background its XML gives it.
 */
package net.lornefen.qingse.widget.roundtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * LinearLayout whose background colour is set through its RoundViewDelegate, with rounded corners.
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
