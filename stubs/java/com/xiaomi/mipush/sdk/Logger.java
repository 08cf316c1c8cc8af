package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Stand-in for the MiPush SDK's log switch (the SDK is not served): the stand-in client logs
 * through the logger set here.
 */
public class Logger {
    static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
