// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg): system messages kept in memory (stand-in only).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageStandIn implements SystemMessageService, SystemMessageObserver {

    public static final SystemMessageStandIn INSTANCE = new SystemMessageStandIn();

    private final List<SystemMessage> messages = new ArrayList<>();
    private final ObserverList<SystemMessage> receiveObservers = new ObserverList<>();
    private final ObserverList<Integer> unreadObservers = new ObserverList<>();

    /** Stand-in hook: a system message arriving from the server. */
    public synchronized void receive(SystemMessage message) {
        messages.add(0, message);
        receiveObservers.fire(message);
        unreadObservers.fire(querySystemMessageUnreadCountBlock());
    }

    @Override
    public synchronized List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), messages.size());
        return new ArrayList<>(messages.subList(from, Math.min(messages.size(), from + limit)));
    }

    @Override
    public synchronized int querySystemMessageUnreadCountBlock() {
        int count = 0;
        for (SystemMessage message : messages) {
            count += message.isUnread() ? 1 : 0;
        }
        return count;
    }

    @Override
    public synchronized void resetSystemMessageUnreadCount() {
        for (SystemMessage message : messages) {
            message.setUnread(false);
        }
        unreadObservers.fire(0);
    }

    @Override
    public synchronized void clearSystemMessages() {
        messages.clear();
        unreadObservers.fire(0);
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        unreadObservers.register(observer, register);
    }
}
