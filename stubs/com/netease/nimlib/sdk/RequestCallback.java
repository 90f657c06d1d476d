// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk): only what the app calls.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
