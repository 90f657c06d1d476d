// Stand-in for NetEase NIM AVChat (com.netease.nimlib.sdk.avchat): only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
    public int sessionDuration;
    public long rxBytes;
    public long txBytes;
}
