/*
 * States of the video call screen, from none through outgoing or incoming ringing to an active
 * call.
 */
package net.lornefen.qingse.ui.im;

/**
 * 视频通话界面状态
 */
public enum CallStateEnum {
    INVALID,                   // 无效状态
    OUTGOING_VIDEO_CALLING,    // 去电中
    INCOMING_VIDEO_CALLING,    // 来电中
    VIDEO                      // 视频通话中
}
