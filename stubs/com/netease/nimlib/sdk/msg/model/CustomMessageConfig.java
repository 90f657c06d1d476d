// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg): only what the app calls.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableUnreadCount = true;
}
