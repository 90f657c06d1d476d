// Stand-in for Umeng Share (com.umeng.socialize): only what the app calls.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * A share that goes nowhere: share() reports onStart, then onResult when the platform's client
 * app is installed and configured, otherwise onError with the reason. No network is used.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Umeng hands the share to the platform's app and reports back later. This stub opens nothing
     * and calls the listener at once, on the calling thread.
     */
    public void share() {
        if (platform == null) throw new IllegalStateException("platform not set");
        UMShareListener l = listener;
        if (l != null) l.onStart(platform);
        String error = null;
        if (media == null) error = "分享内容为空";
        else if (!PlatformConfig.isConfigured(platform)) error = "未配置" + platform.getName() + "的AppKey";
        else if (!UMShareAPI.get(activity).isInstall(activity, platform)) error = "没有安装应用";
        if (l == null) return;
        if (error == null) l.onResult(platform);
        else l.onError(platform, new Throwable(error));
    }
}
