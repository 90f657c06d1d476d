/*
 * Holds one process-wide flag telling whether a video call is in progress; AVChatUI.initiation
 * sets it, and volatile makes a write from one thread visible to readers on others.
 */
package net.lornefen.qingse.ui.im.util;

/**
 * 是否正在视频通话: while true, a new incoming call is answered busy.
 */
public class AVChatProfile {

    private static final AVChatProfile instance = new AVChatProfile();

    private volatile boolean isAVChatting = false;

    public static AVChatProfile getInstance() {
        return instance;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }
}
