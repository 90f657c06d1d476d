/*
 * Draws a wheel of strings whose whole position is mScrollY in pixels, with item i centred when
 * mScrollY equals i times the item height. Drags change mScrollY directly. On release, a fast
 * enough fling is handed to an OverScroller, and computeScroll copies the scroller's position back
 * each frame. Every scroll ends in settle, which first animates to the nearest whole item and,
 * once the wheel rests exactly there, records the index and tells the listener. setCurrentPosition
 * jumps without telling the listener.
 */
package net.lornefen.qingse.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical wheel of text items. Drag or fling it; it settles with one item in the
 * middle band and then tells the listener which index was chosen.
 */
public class LoopView extends View {

    /**
     * Used only for the preferred height of five rows; onDraw works out its own row count from the
     * actual height.
     */
    private static final int VISIBLE_COUNT = 5;

    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    /**
     * The index last reported or set; settle calls the listener only when the resting index
     * differs from it.
     */
    private int mSelectedIndex;

    private float mItemHeight;
    private int mScrollY;
    private float mLastY;

    private Paint mCenterPaint;
    private Paint mOuterPaint;
    private Paint mLinePaint;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(18 * density);
        mCenterPaint.setColor(Color.parseColor("#333333"));
        mOuterPaint = new Paint(mCenterPaint);
        mOuterPaint.setTextSize(15 * density);
        mOuterPaint.setColor(Color.parseColor("#AFAFAF"));
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(density);
        mScroller = new OverScroller(context);
    }

    /**
     * A null list becomes empty, and the kept selection is cut to the new last index, so index 7
     * with three items moves to 2. With an empty list, position 0 fails the range check and
     * nothing moves.
     */
    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<>() : items;
        setCurrentPosition(Math.min(mSelectedIndex, Math.max(0, mItems.size() - 1)));
    }

    /**
     * Moves the wheel to position without calling the listener.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        // Stopping any fling or snap first keeps computeScroll from overwriting the new position
        // or reaching settle and reporting an index.
        mScroller.forceFinished(true);
        mSelectedIndex = position;
        mScrollY = Math.round(position * mItemHeight);
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The scroll that centres the last item: with 4 items of height h, it is 3h; an empty list
     * gives 0.
     */
    private int maxScroll() {
        return Math.round(Math.max(0, mItems.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(Math.round(mItemHeight * VISIBLE_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        // The row nearest the centre; mScrollY 50 with 40 px rows rounds 1.25 to row 1, which gets
        // the larger dark paint.
        int current = Math.round(mScrollY / mItemHeight);
        // Covers the rows from the centre to one past each edge, so partly visible rows at the top
        // and bottom are still drawn.
        int half = (int) (centerY / mItemHeight) + 1;
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= mItems.size()) {
                continue;
            }
            float itemCenter = centerY + i * mItemHeight - mScrollY;
            Paint paint = i == current ? mCenterPaint : mOuterPaint;
            // Ascent is negative, so this moves the baseline until the text's vertical middle sits
            // on itemCenter.
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(mItems.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the gesture once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollY = clamp(mScrollY + Math.round(mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // Negated so that a finger moving up gives a positive scroll velocity, in pixels
                // per second.
                int velocity = Math.round(-mVelocityTracker.getYVelocity());
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Above 300 px/s, the scroller flings within 0 to maxScroll and settle runs when
                // it stops; slower releases snap at once.
                if (Math.abs(velocity) > 300) {
                    mScroller.fling(0, mScrollY, 0, velocity, 0, 0, 0, maxScroll());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = clamp(mScroller.getCurrY());
            // A finished fling reaches settle, which starts a short snap. That snap also finishes
            // here and calls settle again, which now finds mScrollY on target and reports.
            if (mScroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Snaps to the nearest item; the listener hears about it once the wheel stands still there.
     */
    private void settle() {
        int index = Math.round(mScrollY / mItemHeight);
        // mScrollY 70 with 40 px rows gives index 2 and target 80, so a 200 ms scroll of 10 px
        // starts; if rounding already matches, the index is reported now.
        int target = Math.round(index * mItemHeight);
        if (target != mScrollY) {
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 200);
            postInvalidateOnAnimation();
            return;
        }
        invalidate();
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mListener != null) {
                mListener.onItemSelected(index);
            }
        }
    }

    private int clamp(int scrollY) {
        return Math.max(0, Math.min(maxScroll(), scrollY));
    }
}
