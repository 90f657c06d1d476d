/*
 * Shows elapsed call time. One Runnable redraws the text and reposts itself each second while
 * mCounting is set. Starting, stopping and detaching from the window toggle that flag and the
 * posted callback.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 通话计时: startCount shows the time since the call began (mm:ss, or HH:mm:ss after an hour),
 * updated every second until stopTimer.
 */
public class CountDownTextView extends AppCompatTextView {

    private long mStartTime;
    private boolean mCounting;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mCounting) {
                return;
            }
            // The time comes from the start stamp rather than from counting ticks, so late posts
            // cause no drift; elapsedRealtime also keeps running during deep sleep.
            long seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
            setText(format(seconds));
            postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCount() {
        // Drops a tick that is already posted, so a restart does not run two loops.
        removeCallbacks(mTick);
        mStartTime = SystemClock.elapsedRealtime();
        mCounting = true;
        // The first run is immediate and shows 00:00 without waiting a second.
        mTick.run();
    }

    public void stopTimer() {
        mCounting = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    private static String format(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            // For example, 3725 s gives h 1, m 125 / 60 = 2 and s 5, so "01:02:05"; 59 s gives
            // "00:59".
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
