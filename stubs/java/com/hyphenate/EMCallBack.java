package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK's callback (the SDK is not served): the IM calls that take one
 * report back through it.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
