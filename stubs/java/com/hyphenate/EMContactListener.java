package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK's contact listener (the SDK is not served): told of an
 * invitation to the logged-in user.
 */
public interface EMContactListener {
    void onContactInvited(String username, String reason);
}
