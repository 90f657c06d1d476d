// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only what the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** Load-more footer: a small spinner while loading, a line of text when nothing is left. */
public class BallPulseFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView text;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // The library's BallPulseFooter draws its own row of pulsing balls. This stub shows a
        // small system ProgressBar spinner in their place.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setText("没有更多数据了");
        text.setVisibility(GONE);
        addView(progress);
        addView(text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        progress.setVisibility(noMoreData ? GONE : VISIBLE);
        text.setVisibility(noMoreData ? VISIBLE : GONE);
        return true;
    }
}
