/*
 * Owns one GradientDrawable with an 8 dp corner radius and sets it as the view's background on
 * every setBackgroundColor call, so the same drawable is reused and later calls only change its
 * fill.
 */
package net.lornefen.qingse.widget.roundtextview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives its view a rounded-corner background of one colour (corner radius 8dp).
 */
public class RoundViewDelegate {

    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundViewDelegate(View view) {
        this.mView = view;
        mBackground.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
    }

    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
        mView.setBackground(mBackground);
    }
}
