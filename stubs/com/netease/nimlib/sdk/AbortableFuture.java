// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk): only what the app calls.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
