// Stand-in for NetEase NIM AVChat (com.netease.nimlib.sdk.avchat): only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatOnlineAckEvent extends AVChatCommonEvent {

    private final int clientType;

    public AVChatOnlineAckEvent(long chatId, String account, AVChatEventType event, int clientType) {
        super(chatId, account, event);
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }
}
