// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg): MsgService keeping messages and recent contacts in memory (stand-in only).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.auth.AuthStandIn;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageFilter;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MsgStandIn implements MsgService, MsgServiceObserve {

    public static final MsgStandIn INSTANCE = new MsgStandIn();

    /** Each account's own local store, as the SDK keeps one per logged-in account: its messages and recent contacts. */
    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    private final Map<String, Map<String, Contact>> recents = new HashMap<>();
    private IMMessageFilter filter;
    private String chatting;

    private final ObserverList<List<IMMessage>> receiveObservers = new ObserverList<>();
    private final ObserverList<IMMessage> statusObservers = new ObserverList<>();
    private final ObserverList<List<RecentContact>> recentObservers = new ObserverList<>();
    private final ObserverList<RecentContact> recentDeletedObservers = new ObserverList<>();
    private final ObserverList<CustomNotification> notificationObservers = new ObserverList<>();

    /** Stand-in hook: a text message arriving from another account. */
    public IMMessage receiveText(String fromAccount, String text) {
        IMMessage message = new MessageImpl(fromAccount, SessionTypeEnum.P2P, fromAccount, MsgDirectionEnum.In, MsgTypeEnum.text, text);
        receive(message);
        return message;
    }

    /** Stand-in hook: a message arriving from the server. */
    public void receive(IMMessage message) {
        if (filter != null && filter.shouldIgnore(message)) {
            return;
        }
        message.setStatus(MsgStatusEnum.unread);
        store(AuthStandIn.account(), message, true);
        receiveObservers.fire(Collections.singletonList(message));
    }

    /** Stand-in hook: a custom notification arriving from the server. */
    public void receiveCustomNotification(CustomNotification notification) {
        notificationObservers.fire(notification);
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // Sending always succeeds at once, with no network and no failure path, where the SDK's
        // result comes from the server.
        message.setStatus(MsgStatusEnum.success);
        store(AuthStandIn.account(), message, false);
        statusObservers.fire(message);
        // The IM server delivers it to the other account's store, unread there.
        MessageImpl in = new MessageImpl(message.getFromAccount(), message.getSessionType(), message.getFromAccount(), MsgDirectionEnum.In, message.getMsgType(), message.getContent());
        in.time = message.getTime();
        in.setStatus(MsgStatusEnum.unread);
        in.setAttachment(message.getAttachment());
        in.setConfig(message.getConfig());
        store(message.getSessionId(), in, true);
        return ResultFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        store(AuthStandIn.account(), message, true);
        if (notify) {
            receiveObservers.fire(Collections.singletonList(message));
        }
        return ResultFuture.success(null);
    }

    private synchronized void store(String account, IMMessage message, boolean countUnread) {
        boolean known = false;
        for (IMMessage m : messages(account)) {
            known |= m.isTheSame(message);
        }
        if (!known) {
            messages(account).add(message);
        }
        String key = key(message.getSessionId(), message.getSessionType());
        Contact contact = recents(account).remove(key);
        if (contact == null) {
            contact = new Contact(message.getSessionId(), message.getSessionType());
        }
        contact.last = message;
        if (countUnread && !key.equals(chatting)
                && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
            contact.unread++;
        }
        recents(account).put(key, contact);
        if (Objects.equals(account, AuthStandIn.account())) {
            recentObservers.fire(Collections.singletonList(contact));
        }
    }

    private List<IMMessage> messages(String account) {
        return messages.computeIfAbsent(account, a -> new ArrayList<>());
    }

    private Map<String, Contact> recents(String account) {
        return recents.computeIfAbsent(account, a -> new LinkedHashMap<>());
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : messages(AuthStandIn.account())) {
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            if (key(m.getSessionId(), m.getSessionType()).equals(key(anchor.getSessionId(), anchor.getSessionType()))
                    && !m.isTheSame(anchor)
                    && (old ? m.getTime() <= anchor.getTime() : m.getTime() >= anchor.getTime())) {
                result.add(m);
            }
        }
        if (result.size() > limit) {
            result = direction == QueryDirectionEnum.QUERY_OLD
                    ? result.subList(result.size() - limit, result.size()) : result.subList(0, limit);
        }
        result = new ArrayList<>(result);
        if (!asc) {
            Collections.reverse(result);
        }
        return ResultFuture.success(result);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents(AuthStandIn.account()).values());
        Collections.reverse(list);
        return ResultFuture.success(list);
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (recent != null && recents(AuthStandIn.account()).remove(key(recent.getContactId(), recent.getSessionType())) != null) {
            recentDeletedObservers.fire(recent);
        }
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Contact contact = recents(AuthStandIn.account()).get(key(account, sessionType));
        if (contact != null && contact.unread > 0) {
            contact.unread = 0;
            recentObservers.fire(Collections.singletonList(contact));
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        if (account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account)) {
            chatting = null;
        } else {
            chatting = key(account, sessionType);
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (Contact contact : recents(AuthStandIn.account()).values()) {
            count += contact.unread;
        }
        return count;
    }

    @Override
    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    @Override
    public synchronized void clearMsgDatabase(boolean clearRecent) {
        // Only memory is cleared, and nothing here outlives the process, where the SDK keeps
        // messages in a local database.
        messages(AuthStandIn.account()).clear();
        if (clearRecent) {
            recents(AuthStandIn.account()).clear();
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.register(observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        recentDeletedObservers.register(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notificationObservers.register(observer, register);
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    private static class Contact implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        IMMessage last;
        int unread;

        Contact(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return last.getFromAccount();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return last.getUuid();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.getMsgType();
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return last.getStatus();
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public String getContent() {
            return last.getContent();
        }

        @Override
        public long getTime() {
            return last.getTime();
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.getAttachment();
        }
    }
}
