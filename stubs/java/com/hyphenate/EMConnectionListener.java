package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK's connection listener (the SDK is not served).
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
