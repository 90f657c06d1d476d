// Stand-in for NetEase vcloud video effect (com.netease.vcloud.video.effect): only what the app calls.
package com.netease.vcloud.video.effect;

public class VideoEffectFactory {

    public static VideoEffect getVCloudEffect() {
        return new VideoEffect();
    }
}
