// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg): only what the app calls.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, System
}
