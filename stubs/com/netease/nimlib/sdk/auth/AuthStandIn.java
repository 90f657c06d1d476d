// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.auth): log-in that accepts the account and token the app's server hands out (stand-in only).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.StatusCode;

public class AuthStandIn implements AuthService, AuthServiceObserver {

    public static final AuthStandIn INSTANCE = new AuthStandIn();

    private final ObserverList<StatusCode> statusObservers = new ObserverList<>();
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;

    /** The logged-in account, or null. */
    public static String account() {
        return INSTANCE.account;
    }

    public StatusCode getStatus() {
        return status;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token is accepted with no server check, and the CONNECTING
        // status that the NIM SDK reports before LOGINING never fires.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return ResultFuture.failed(302);
        }
        account = info.getAccount();
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        return ResultFuture.success(info);
    }

    @Override
    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(com.netease.nimlib.sdk.Observer<StatusCode> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    private void setStatus(StatusCode code) {
        status = code;
        statusObservers.fire(code);
    }
}
