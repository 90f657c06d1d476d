// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit): only what the app calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** One message row: an avatar and a bubble holding the content view of the subclass. */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    private LinearLayout row;
    private TextView avatar;
    private FrameLayout bubble;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Tips and the like sit in the middle without an avatar. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected View onCreateContentView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(getContentResId(), container, false);
    }

    public View createView(ViewGroup parent) {
        context = parent.getContext();
        int pad = dp(8);
        row = new LinearLayout(context);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avatar = new TextView(context);
        avatar.setGravity(Gravity.CENTER);
        avatar.setTextColor(Color.WHITE);
        avatar.setBackgroundColor(Color.GRAY);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
        bubble = new FrameLayout(context);
        bubble.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = pad;
        bubble.setLayoutParams(lp);
        bubble.addView(onCreateContentView(bubble));
        view = row;
        inflateContentView();
        return row;
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        boolean middle = isMiddleItem();
        row.removeAllViews();
        if (!middle && received) {
            row.addView(avatar);
        }
        row.addView(bubble);
        if (!middle && !received) {
            row.addView(avatar);
        }
        row.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        String account = message.getFromAccount();
        // The avatar is only the first letter of the sender's account on a grey square, where NIM
        // UIKit loads the user's avatar image.
        avatar.setText(TextUtils.isEmpty(account) ? "" : account.substring(0, 1).toUpperCase());
        avatar.setOnClickListener(v -> {
            if (NimUIKit.getSessionListener() != null) {
                NimUIKit.getSessionListener().onAvatarClicked(context, this.message);
            }
        });
        avatar.setOnLongClickListener(v -> {
            if (NimUIKit.getSessionListener() != null) {
                NimUIKit.getSessionListener().onAvatarLongClicked(context, this.message);
            }
            return true;
        });
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(6));
        bg.setColor(middle ? Color.LTGRAY : received ? Color.WHITE : Color.parseColor("#3F8CF4"));
        bubble.setBackground(bg);
        bubble.setOnLongClickListener(v -> onBubbleLongClick());
        bindContentView();
    }

    private boolean onBubbleLongClick() {
        // A long press copies the text at once, while NIM UIKit opens a menu of message actions
        // such as copy and delete.
        if (!(adapter instanceof MsgAdapter) || !((MsgAdapter) adapter).isLongClickEnabled() || TextUtils.isEmpty(message.getContent())) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, message.getContent()));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        return true;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
