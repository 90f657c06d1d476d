// Stand-in for NetEase NIM AVChat (com.netease.nimlib.sdk.avchat): only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
    public byte[] data;
    public int samplesPerChannel;
    public int channelNum;
    public int samplesPerSec;
}
