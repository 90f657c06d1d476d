/*
 * Gives gift animations a fixed running time: each call logs the asset name and schedules its
 * callback on one shared main-thread Handler.
 */
package net.lornefen.qingse.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 礼物动画: plays the animation of a gift (asset "<giftId>.svga") and then calls svgaFinished.
 * No SVGA player is in this build, so the animation is stood in for by its running time: the
 * callback comes on the main thread after ANIMATION_MILLIS.
 */
public class PlaySvgaGiftManager {

    private static final long ANIMATION_MILLIS = 2000;

    /**
     * volatile for the double-checked creation in getInstance.
     */
    private static volatile PlaySvgaGiftManager instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private PlaySvgaGiftManager() {
    }

    public static PlaySvgaGiftManager getInstance() {
        if (instance == null) {
            synchronized (PlaySvgaGiftManager.class) {
                if (instance == null) {
                    instance = new PlaySvgaGiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * callBack may be null when nobody waits for the end.
     */
    public void startGiftSVGAWithAssets(String giftId, SVGAFinishedCallBack callBack) {
        // giftId is used only in this log line.
        LogUtil.d("播放礼物动画:" + giftId + ".svga");
        // Calls are neither queued nor cancelled: two gifts started together both finish 2000 ms
        // later, and the callback runs even if its caller has gone.
        mHandler.postDelayed(() -> {
            if (callBack != null) {
                callBack.svgaFinished();
            }
        }, ANIMATION_MILLIS);
    }

    public interface SVGAFinishedCallBack {
        void svgaFinished();
    }
}
