/*
 * Extends the AndroidX Toolbar with a lazily created, centred TextView: init sets a default back
 * icon and adds the view, and setTitle writes only to it.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import net.lornefen.qingse.R;

/**
 * 通用标题栏: a Toolbar with a back arrow and its title centred. setTitle writes the centred title,
 * so it shows even when the action bar's own title is switched off.
 */
public class CommonToolbar extends Toolbar {

    private TextView mTitleView;

    public CommonToolbar(Context context) {
        this(context, null);
    }

    public CommonToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An icon given in XML through the Toolbar attributes is kept; only a missing one gets the
        // default.
        if (getNavigationIcon() == null) {
            setNavigationIcon(R.drawable.nav_icon_back);
        }
        // Called for its side effect of adding the view, in case a title set during construction
        // did not already add it.
        getTitleView();
    }

    /**
     * Created on first use, since the Toolbar constructor may already set a title from XML.
     */
    private TextView getTitleView() {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setTextColor(Color.parseColor("#333333"));
            mTitleView.setSingleLine();
            // Added only once, guarded by the null check, so repeated calls reuse the same view.
            addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return mTitleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle is not called, so the Toolbar's own title stays empty and only the
        // centred text shows.
        getTitleView().setText(title);
    }
}
