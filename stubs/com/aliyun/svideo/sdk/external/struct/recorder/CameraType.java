// Stand-in for the Aliyun short-video SDK structs (com.aliyun.svideo.sdk.external.struct): only what the app calls.
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum CameraType {
    BACK, FRONT
}
