package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's message (the SDK is not served): a text message from one IM
 * user to another, kept by the stand-in EMClient. Each user's copy has its own direction, status and
 * read mark.
 */
public class EMMessage {
    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private final String from, to;
    private final EMTextMessageBody body;
    long msgTime;
    Direct direct = Direct.SEND;
    Status status = Status.CREATE;
    boolean unread;

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        body = new EMTextMessageBody(text);
    }

    /** A text message from the logged-in user to username, sent by EMChatManager.sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }
}
