package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate IM SDK's message listener (the SDK is not served).
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
