// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit): only what the app calls.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

/** There is no user-info server: an account's info is just its account. */
public class NimUserInfoCache {

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, NimUserInfo> cache = new HashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public synchronized void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        // Built from the account alone and answered at once, where NIM UIKit asks the server.
        NimUserInfo info = new NimUserInfo(account);
        cache.put(account, info);
        if (callback != null) {
            callback.onSuccess(info);
        }
    }

    public synchronized NimUserInfo getUserInfo(String account) {
        return cache.get(account);
    }
}
