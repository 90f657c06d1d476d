// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk): a future that already holds its result (stand-in only).
package com.netease.nimlib.sdk;

public class ResultFuture<T> implements AbortableFuture<T> {

    private final T result;
    private final int code;

    private ResultFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> ResultFuture<T> success(T result) {
        return new ResultFuture<>(result, 200);
    }

    public static <T> ResultFuture<T> failed(int code) {
        return new ResultFuture<>(null, code);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }

    @Override
    public boolean abort() {
        return false;
    }
}
