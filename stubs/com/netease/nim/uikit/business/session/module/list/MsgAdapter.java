// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit): only what the app calls.
package com.netease.nim.uikit.business.session.module.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAVChat;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_AVCHAT = 1;

    private boolean longClickEnabled = true;

    public boolean isLongClickEnabled() {
        return longClickEnabled;
    }

    public void setLongClickEnabled(boolean enabled) {
        longClickEnabled = enabled;
    }

    @Override
    public int getItemViewType(int position) {
        // Only two view types: AV-chat attachments get MsgViewHolderAVChat and every other
        // message, images and audio included, goes to MsgViewHolderText, unlike NIM UIKit's holder
        // per type.
        return getData().get(position).getAttachment() instanceof AVChatAttachment ? TYPE_AVCHAT : TYPE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase holder = viewType == TYPE_AVCHAT ? new MsgViewHolderAVChat(this) : new MsgViewHolderText(this);
        return new Holder(holder.createView(parent), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).msgHolder.bind(getData().get(position));
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase msgHolder;

        Holder(android.view.View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }
}
