package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate IM client (the SDK needs native libraries and its servers): a plain
 * in-memory client, and in memory too what the IM server keeps for each IM user (conversations with
 * read marks, contacts, pending invitations). Login always succeeds for a non-empty user and calls
 * back at once; the managers answer for the logged-in user. What reaches the logged-in user (a
 * message, an invitation) is handed to the listeners on the caller's thread. deliver and invite are
 * the server's side: what another user does from their own device.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Map<String, Account> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMContactManager contactManager = new EMContactManager();
    private String currentUser;
    private String nick;
    private long lastMsgTime;

    /** What the IM server keeps for one user. */
    private static class Account {
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        final Set<String> contacts = new LinkedHashSet<>();
        /** inviter to reason, until accepted */
        final Map<String, String> invitations = new LinkedHashMap<>();
    }

    public static EMClient getInstance() {
        return instance;
    }

    private synchronized Account account(String user) {
        Account account = accounts.get(user);
        if (account == null) {
            account = new Account();
            accounts.put(user, account);
        }
        return account;
    }

    public void login(String userName, String password, EMCallBack callBack) {
        if (userName == null || userName.isEmpty()) {
            callBack.onError(101, "invalid user name");
            return;
        }
        currentUser = userName;
        // the server hands on the invitations that came while the user was away
        for (Map.Entry<String, String> invitation : new ArrayList<>(account(userName).invitations.entrySet())) {
            contactManager.invited(invitation.getKey(), invitation.getValue());
        }
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        currentUser = null;
        nick = null;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nick) {
        this.nick = nick;
        return true;
    }

    /** The in-memory connection never drops, so there is nothing to tell the listener. */
    public void addConnectionListener(EMConnectionListener listener) {
    }

    /** addConnectionListener keeps nothing, so there is nothing to drop. */
    public void removeConnectionListener(EMConnectionListener listener) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    /**
     * The server's side: a text message from one user reaches another, stamped with the server's
     * time, unread; the logged-in receiver's message listeners are told.
     */
    public void deliver(String from, String to, String text) {
        EMMessage message = new EMMessage(from, to, text);
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        message.unread = true;
        message.msgTime = stamp();
        conversation(to, from).add(message);
        if (to.equals(currentUser)) {
            chatManager.received(message);
        }
    }

    /** The server's side: one user asks another to be contacts; a logged-in invitee is told. */
    public void invite(String from, String to, String reason) {
        synchronized (this) {
            account(to).invitations.put(from, reason);
        }
        if (to.equals(currentUser)) {
            contactManager.invited(from, reason);
        }
    }

    /** Message times only grow, so messages keep the order they were sent in. */
    private synchronized long stamp() {
        lastMsgTime = Math.max(System.currentTimeMillis(), lastMsgTime + 1);
        return lastMsgTime;
    }

    /** The owner's conversation with the other user, made on its first message. */
    private synchronized EMConversation conversation(String owner, String other) {
        Map<String, EMConversation> conversations = account(owner).conversations;
        EMConversation conversation = conversations.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            conversations.put(other, conversation);
        }
        return conversation;
    }

    public class EMChatManager {
        private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

        /** The conversations live in memory: there is nothing to load. */
        public void loadAllConversations() {
        }

        public void addMessageListener(EMMessageListener listener) {
            listeners.add(listener);
        }

        public void removeMessageListener(EMMessageListener listener) {
            listeners.remove(listener);
        }

        /** The logged-in user's conversations by the other user's id; none when logged out. */
        public Map<String, EMConversation> getAllConversations() {
            synchronized (EMClient.this) {
                return currentUser == null ? new HashMap<String, EMConversation>()
                        : new LinkedHashMap<>(account(currentUser).conversations);
            }
        }

        /** The logged-in user's conversation with that user, or null before its first message. */
        public EMConversation getConversation(String username) {
            return getAllConversations().get(username);
        }

        /** Sends as the logged-in user: its own copy is read and sent, the receiver's arrives. */
        public void sendMessage(EMMessage message) {
            message.status = EMMessage.Status.SUCCESS;
            message.msgTime = stamp();
            conversation(message.getFrom(), message.getTo()).add(message);
            deliver(message.getFrom(), message.getTo(), message.getBody().getMessage());
        }

        /** The stand-in keeps no history apart from the conversation, so both choices drop the messages. */
        public void deleteConversation(String username, boolean deleteMessages) {
            synchronized (EMClient.this) {
                if (currentUser != null) account(currentUser).conversations.remove(username);
            }
        }

        public int getUnreadMessageCount() {
            int count = 0;
            for (EMConversation conversation : getAllConversations().values()) {
                count += conversation.getUnreadMsgCount();
            }
            return count;
        }

        void received(EMMessage message) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    public static class EMGroupManager {
        public void loadAllGroups() {
        }

        /** The stand-in IM keeps no groups. */
        public EMGroup getGroup(String groupId) {
            return null;
        }
    }

    public static class EMChatRoomManager {
        /** The stand-in IM keeps no chat rooms. */
        public EMChatRoom getChatRoom(String roomId) {
            return null;
        }
    }

    public class EMContactManager {
        private EMContactListener listener;

        public void setContactListener(EMContactListener listener) {
            this.listener = listener;
        }

        /** The logged-in user's contacts; none when logged out. */
        public List<String> getAllContactsFromServer() {
            synchronized (EMClient.this) {
                return currentUser == null ? new ArrayList<String>() : new ArrayList<>(account(currentUser).contacts);
            }
        }

        /** The stand-in IM keeps no blacklist. */
        public List<String> getBlackListUsernames() {
            return new ArrayList<>();
        }

        public void addContact(String username, String reason) throws HyphenateException {
            if (currentUser == null) throw new HyphenateException("not logged in");
            invite(currentUser, username, reason);
        }

        /** Both become each other's contacts; there must be such an invitation. */
        public void acceptInvitation(String username) throws HyphenateException {
            synchronized (EMClient.this) {
                if (currentUser == null || account(currentUser).invitations.remove(username) == null) {
                    throw new HyphenateException("no invitation from " + username);
                }
                account(currentUser).contacts.add(username);
                account(username).contacts.add(currentUser);
            }
        }

        void invited(String from, String reason) {
            if (listener != null) listener.onContactInvited(from, reason);
        }
    }
}
