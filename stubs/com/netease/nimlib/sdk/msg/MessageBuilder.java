// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg): only what the app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.auth.AuthStandIn;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new MessageImpl(sessionId, sessionType, AuthStandIn.account(), MsgDirectionEnum.Out, MsgTypeEnum.text, text);
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new MessageImpl(sessionId, sessionType, AuthStandIn.account(), MsgDirectionEnum.Out, MsgTypeEnum.tip, null);
    }

    /** An anchor for queryMessageListEx: nothing but session and time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        MessageImpl message = new MessageImpl(sessionId, sessionType, null, MsgDirectionEnum.Out, MsgTypeEnum.undef, null);
        message.time = time;
        return message;
    }
}
