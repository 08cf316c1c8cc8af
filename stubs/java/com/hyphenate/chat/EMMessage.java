package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's message (the SDK is not served); the app only passes
 * messages on so far.
 */
public class EMMessage {
}
