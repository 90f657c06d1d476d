// Stand-in for NetEase NIM AVChat (com.netease.nimlib.sdk.avchat): only what the app calls.
package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A plain black view where the video would be drawn. */
public class AVChatSurfaceViewRenderer extends View {

    public AVChatSurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Does nothing, where a SurfaceView would stack its surface above other video.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    public void release() {
    }
}
