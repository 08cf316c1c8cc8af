package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's group (the SDK is not served). The stand-in IM keeps no groups or rooms,
 * so none is ever made.
 */
public class EMGroup {
    private String groupName;

    public String getGroupName() {
        return groupName;
    }
}
