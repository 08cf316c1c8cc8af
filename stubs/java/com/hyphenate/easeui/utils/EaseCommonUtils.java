package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI's message helpers (EaseUI links to the real SDK): the text a message shows
 * in a list. The stand-in IM has text messages only.
 */
public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getBody().getMessage();
    }
}
