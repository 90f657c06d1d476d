/*
 * Draws separators in two steps that must agree. getItemOffsets reserves mSize pixels below each
 * item (vertical) or to its right (horizontal), and onDraw paints a rectangle exactly in that gap,
 * inside the list's padding. Both skip the last adapter item and any view without an adapter
 * position.
 */
package net.lornefen.qingse.base.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.lornefen.qingse.R;

/**
 * 分割线: a line of the given colour and thickness (in dp) after every item but the last. The
 * direction follows the list's LinearLayoutManager; the orientation passed in is used only when
 * the list has no LinearLayoutManager. Without a colour the line is R.color.divider, 1px thick.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mSize;
    private Paint mPaint;

    public DividerDecoration(Context context, int orientation) {
        this(context, orientation, R.color.divider, 0);
    }

    /**
     * size is in dp. For example, 1.5dp at density 2.0 becomes 3px, and 0.25dp at density 1.0
     * rounds to 0 and is raised to 1px.
     */
    public DividerDecoration(Context context, int orientation, @ColorRes int color, float size) {
        mOrientation = orientation;
        // A size below one pixel (0 or 0.5dp on a low-density screen) still draws a 1px line.
        mSize = Math.max(1, Math.round(size * context.getResources().getDisplayMetrics().density));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, color));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so a grid also takes its orientation
     * from the manager.
     */
    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
        }
        return mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item is found by comparing with state.getItemCount() - 1, so it gets no gap.
        // NO_POSITION appears for a view that is no longer bound to the adapter, for example while
        // it is being removed.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same test as in getItemOffsets, so no line is drawn where no space was reserved.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // The line starts where the reserved gap starts, after the child's bottom margin.
                // For example, bottom 300, margin 8 and mSize 2 paint from y 308 to 310.
                int top = child.getBottom() + params.bottomMargin;
                // Horizontally the line spans the list's width minus its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
