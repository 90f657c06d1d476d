// Stand-in for NetEase NIM AVChat (com.netease.nimlib.sdk.avchat): only what the app calls.
package com.netease.nimlib.sdk.avchat.video;

import android.hardware.Camera;

/** A camera that captures nothing; it only remembers which side it faces. */
public class AVChatCameraCapturer {

    private boolean front;

    AVChatCameraCapturer(boolean front) {
        this.front = front;
    }

    public static boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    /** Returns 0 on success, -1 when there is no second camera. */
    public int switchCamera() {
        if (!hasMultipleCameras()) {
            return -1;
        }
        front = !front;
        return 0;
    }

    public boolean isFrontFacing() {
        return front;
    }
}
