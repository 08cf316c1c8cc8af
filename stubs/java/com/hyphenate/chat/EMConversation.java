package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate IM SDK's conversation (the SDK is not served): one user's messages
 * with another, oldest first, with their read marks. The stand-in keeps one-to-one chats only.
 */
public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String userName;
    private final EMConversationType type = EMConversationType.Chat;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    /** The other side of the chat. */
    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) count++;
        }
        return count;
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }
}
