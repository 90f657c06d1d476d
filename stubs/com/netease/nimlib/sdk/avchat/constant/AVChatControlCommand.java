// Stand-in for NetEase NIM AVChat (com.netease.nimlib.sdk.avchat): only what the app calls.
package com.netease.nimlib.sdk.avchat.constant;

public class AVChatControlCommand {
    public static final byte NOTIFY_AUDIO_ON = 1;
    public static final byte NOTIFY_AUDIO_OFF = 2;
    public static final byte NOTIFY_VIDEO_ON = 3;
    public static final byte NOTIFY_VIDEO_OFF = 4;
    public static final byte BUSY = 9;
}
