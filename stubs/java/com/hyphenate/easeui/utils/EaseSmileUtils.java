package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Stand-in for EaseUI's emoji text (EaseUI links to the real SDK): the stand-in IM sends no emoji
 * codes, so the text stays as it is.
 */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
