// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit): only what the app calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** Text and tip messages; the content view is built in code. */
public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View onCreateContentView(ViewGroup container) {
        bodyText = new TextView(context);
        bodyText.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
        return bodyText;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected boolean isMiddleItem() {
        return message.getMsgType() == MsgTypeEnum.tip;
    }

    @Override
    protected void bindContentView() {
        // Shows the content as plain text, with none of the emoji handling of NIM UIKit's text
        // holder.
        bodyText.setText(message.getContent());
        bodyText.setTextColor(isMiddleItem() || isReceivedMessage() ? Color.BLACK : Color.WHITE);
    }
}
