// Stand-in for NetEase NRTC (com.netease.nrtc.sdk): only what the app calls.
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
