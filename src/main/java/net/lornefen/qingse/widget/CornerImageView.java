/*
 * Clips the image view's drawing to a path that is rebuilt on every size change.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像: the image is drawn clipped to a circle (to rounded corners when the view is not
 * square).
 */
public class CornerImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side: 100x100 gives radius 50 and a circle, while 200x100 gives radius
        // 50 and a pill with round ends.
        float radius = Math.min(w, h) / 2f;
        mClipPath.reset();
        mClipPath.addRoundRect(0, 0, w, h, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first onSizeChanged the path is empty, so drawing goes unclipped.
        if (mClipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // save and restoreToCount keep the clip from affecting whatever draws on the canvas after
        // this view's content.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
