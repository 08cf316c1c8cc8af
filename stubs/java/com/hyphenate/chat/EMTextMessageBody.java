package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's text body (the SDK is not served).
 */
public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
