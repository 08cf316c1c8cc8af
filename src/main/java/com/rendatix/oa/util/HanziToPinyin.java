/*
 * Maps the first character of a string to an index letter. ASCII letters become upper case, while
 * other ASCII and null or empty input become "#". Any other character is placed by comparing its
 * GB2312 code with a table built once at class load.
 */
package com.rendatix.oa.util;

import java.nio.charset.Charset;

/**
 * 取汉字拼音的首字母。GB2312的一级汉字按拼音排列，每个字母从下面这串字里的一个字开始，
 * 所以比较编码就能得到首字母；其它字符（二级汉字、符号）归到"#"。
 */
public class HanziToPinyin {
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String FIRST_HANZI = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final int LAST_CODE = 0xD7F9;
    private static final int[] FIRST_CODES = new int[FIRST_HANZI.length()];

    static {
        for (int i = 0; i < FIRST_HANZI.length(); i++) {
            // FIRST_CODES lines up with LETTERS, both 23 long, so index i gives the letter.
            FIRST_CODES[i] = code(FIRST_HANZI.charAt(i));
        }
    }

    private static int code(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // Returns a big-endian two-byte value. Characters that don't encode to two bytes give -1,
        // which the range check in getFirstPinYinChar turns into "#".
        return bytes.length == 2 ? ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF) : -1;
    }

    /**
     * 英文字母返回其大写，一级汉字返回拼音首字母，其它返回"#"
     */
    public static String getFirstPinYinChar(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char c = text.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        int code = code(c);
        if (code < FIRST_CODES[0] || code > LAST_CODE) {
            return "#";
        }
        int i = FIRST_CODES.length - 1;
        // Walks down from the last start code, and stops at index 0 at the latest because code is
        // at least FIRST_CODES[0].
        while (code < FIRST_CODES[i]) {
            i--;
        }
        return String.valueOf(LETTERS.charAt(i));
    }
}
