/*
 * Shows a call-record chat message as one line of status text. getContentResId supplies the
 * layout, and inflateContentView looks up the label in it. bindContentView then sets the text
 * colour by message direction and the text by call state. inflateContentView must run before
 * bindContentView, because both bind steps write to statusLabel.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;

/**
 * 视频通话消息展示ViewHolder
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {

    /**
     * Label set once per holder in inflateContentView and rewritten on every bind.
     */
    private TextView statusLabel;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        statusLabel = (TextView) findViewById(R.id.message_item_avchat_state);

    }

    @Override
    protected void bindContentView() {
        // With no attachment both steps are skipped, so the label keeps whatever colour and text
        // it last had.
        if (message.getAttachment() == null) {
            return ;
        }

        layoutByDirection();
        refreshContent();
    }

    private void layoutByDirection() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();

        // Received messages get black text and sent ones white.
        if (isReceivedMessage()) {
            statusLabel.setTextColor(Color.BLACK);
        } else {
            statusLabel.setTextColor(Color.WHITE);
        }
    }

    private void refreshContent() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        String text = "";
        // Any state not listed below leaves text empty, so the label is cleared rather than left
        // stale.
        switch (attachment.getState()) {
            case Success:
                text = "[视频通话] 通话时长 " + TimeUtil.secToTime(attachment.getDuration());
                break;
            case Rejected:
                text = "[视频通话] 已拒绝";
                break;
            case Missed:
                text = "[视频通话] 未接听";
                break;
            case Canceled:
                text = "[视频通话] 对方取消呼叫";
                break;
            default:
                break;
        }
        statusLabel.setText(text);
    }
}
