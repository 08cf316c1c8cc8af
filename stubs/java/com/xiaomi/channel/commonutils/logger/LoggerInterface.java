package com.xiaomi.channel.commonutils.logger;

/**
 * Stand-in for the MiPush SDK's logger interface (the SDK is not served).
 */
public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
