/*
 * Opens a one-to-one chat. start packs the account and an optional anchor message into the intent.
 * initEventAndData titles the toolbar with the cached nickname or the account, then hands account,
 * session type and anchor to a MessageFragment. onResume and onPause tell NIM which session is
 * being viewed and clear it again when the screen leaves the front.
 */
package net.lornefen.qingse.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.SimpleActivity;
import net.lornefen.qingse.ui.im.fragment.MessageFragment;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * P2P chat with one IM account, shown by MessageFragment. While this screen is in front, messages
 * of its session count as read.
 */
public class MessageActivity extends SimpleActivity {

    private String account;

    /**
     * anchor, when given, is the message the chat is opened at; every caller passes null.
     */
    public static void start(Context context, String account, IMMessage anchor) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("account", account);
        if (anchor != null) {
            // Without an anchor the extra is absent, so getSerializableExtra later yields null and
            // the fragment gets a null anchor.
            intent.putExtra("anchor", anchor);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initEventAndData() {
        account = getIntent().getStringExtra("account");
        CommonToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
        // With no cached user the raw account id is the title.
        toolbar.setTitle(user != null ? user.getName() : account);

        // MessageFragment reads the account from its arguments.
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putSerializable("type", SessionTypeEnum.P2P);
        args.putSerializable("anchor", getIntent().getSerializableExtra("anchor"));
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        // replace rather than add, so a recreated activity does not stack a second fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message_container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so coming back to the chat makes its session the current one again.
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause, so the session no longer counts as viewed while another screen is in
        // front.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }
}
