// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.team): only what the app calls.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, ICON
}
