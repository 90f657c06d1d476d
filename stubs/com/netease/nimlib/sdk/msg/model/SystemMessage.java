// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg): only what the app calls.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class SystemMessage implements Serializable {

    private static long nextId = 1;

    private final long messageId;
    private final String fromAccount;
    private final String content;
    private final long time = System.currentTimeMillis();
    private boolean unread = true;

    public SystemMessage(String fromAccount, String content) {
        this.messageId = nextId++;
        this.fromAccount = fromAccount;
        this.content = content;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
