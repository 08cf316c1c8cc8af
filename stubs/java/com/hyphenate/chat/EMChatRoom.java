package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's chat room (the SDK is not served). The stand-in IM keeps no groups or rooms,
 * so none is ever made.
 */
public class EMChatRoom {
    private String name;

    public String getName() {
        return name;
    }
}
