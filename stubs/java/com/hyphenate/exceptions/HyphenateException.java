package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate IM SDK's error (the SDK is not served).
 */
public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
