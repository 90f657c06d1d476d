// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg): only what the app calls.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessageFilter {
    /** True keeps the message out of storage. */
    boolean shouldIgnore(IMMessage message);
}
