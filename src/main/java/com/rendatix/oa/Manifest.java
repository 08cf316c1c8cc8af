/*
 * Constants holding the custom permission names used for push message receipt, reached through the
 * nested permission class.
 */
package com.rendatix.oa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.hyphenate.chatuidemo.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.rendatix.oa.permission.MIPUSH_RECEIVE";
    }
}
