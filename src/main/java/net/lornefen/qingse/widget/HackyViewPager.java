/*
 * Acts as a plain ViewPager during touch handling, except that a failed intercept reports the
 * gesture as not intercepted.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown while intercepting touch events.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture unclaimed, so the touch goes on to the child
            // views.
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }
}
