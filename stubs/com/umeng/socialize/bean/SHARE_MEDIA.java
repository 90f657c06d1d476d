// Stand-in for Umeng Share (com.umeng.socialize): only what the app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("qq", "com.tencent.mobileqq"),
    QZONE("qzone", "com.tencent.mobileqq"),
    WEIXIN("wxsession", "com.tencent.mm"),
    WEIXIN_CIRCLE("wxtimeline", "com.tencent.mm"),
    WEIXIN_FAVORITE("wxfavorite", "com.tencent.mm");

    private final String name;
    private final String clientPackage;

    SHARE_MEDIA(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    /** Package of the client app that performs the share. */
    public String getClientPackage() {
        return clientPackage;
    }
}
