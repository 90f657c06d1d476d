// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.uinfo): only what the app calls.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public class NimUserInfo implements Serializable {

    private final String account;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    /**
     * getName gives the account id in this stub, whereas the SDK gives the user's nickname.
     */
    public String getName() {
        return account;
    }

    public String getAvatar() {
        return null;
    }
}
