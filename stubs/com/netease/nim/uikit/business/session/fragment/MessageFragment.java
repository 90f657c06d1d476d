// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit): only what the app calls. A P2P chat: the
// session's messages in a list and an input whose send button goes through sendMessage and MsgService.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

public class MessageFragment extends Fragment {

    /** Argument keys. */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";

    private static final int HISTORY_LIMIT = 100;

    protected String sessionId;
    protected SessionTypeEnum sessionType = SessionTypeEnum.P2P;

    private RecyclerView messageListView;
    private EditText messageEditText;
    private MsgAdapter adapter;

    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                appendMessage(message);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The screen is built in code with only a text box and a send button, while NIM UIKit's
        // fragment inflates layouts and has an input panel with emoji, audio and more actions.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageListView = new RecyclerView(inflater.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter();
        messageListView.setAdapter(adapter);
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        messageEditText = new EditText(inflater.getContext());
        messageEditText.setHint("请输入消息");
        inputBar.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(inflater.getContext());
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> onSendClicked());
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(EXTRA_ACCOUNT);
            if (args.getSerializable(EXTRA_TYPE) instanceof SessionTypeEnum) {
                sessionType = (SessionTypeEnum) args.getSerializable(EXTRA_TYPE);
            }
        }
        adapter.setLongClickEnabled(isLongClickEnabled());
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE);
        // Loads the newest 100 messages once by querying for messages older than a Long.MAX_VALUE
        // anchor, and there is no paging back to earlier history as NIM UIKit's message list has.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new com.netease.nimlib.sdk.RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        adapter.setNewData(messages);
                        scrollToBottom();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroyView();
    }

    private void onSendClicked() {
        String text = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
            messageEditText.setText("");
        }
    }

    protected boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /** Sends through MsgService when allowed, otherwise keeps it locally as failed; it shows in the list either way. */
    public boolean sendMessage(IMMessage message) {
        if (isAllowSendMessage(message)) {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        } else {
            message.setStatus(MsgStatusEnum.fail);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
        }
        appendMessage(message);
        return true;
    }

    public boolean isLongClickEnabled() {
        return true;
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId);
    }

    private void appendMessage(IMMessage message) {
        if (adapter == null || getView() == null) {
            return;
        }
        for (IMMessage m : adapter.getData()) {
            if (m.isTheSame(message)) {
                return;
            }
        }
        adapter.addData(message);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
