/*
 * Static logging entry points pick a priority from android.util.Log and a tag, then pass both with
 * the message to print. The one-argument forms derive the tag from the calling source file by
 * walking the current thread's stack trace. The two-argument forms use the caller's tag as given.
 * A private instance method can also format the caller's class name, line and method from the
 * stack.
 */
package com.rendatix.oa.util;

import android.util.Log;

/**
 * @Des: 日志工具
 */
public class LogUtils {

    private static final boolean DEBUG_MODE = false;
    private static final String USER_NAME = "";
    private static LogUtils log;
    private String mClassName; // 类名
    private static String TAG = "DQCC";

    private LogUtils(String name) {
        mClassName = name;
    }

    /**
     * 获得当前名称和当前调用方法以及调用的行数
     */
    private String getFunctionName() {

        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts == null) {
            return null;
        }
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }
            return mClassName + "<< line:" + st.getLineNumber() + " " + st.getMethodName() + " >>";

        }
        return null;
    }

    private static String getFileName() {
        // Starts from the shared TAG so that a stack with no usable frame still yields a tag.
        String pFileName = TAG;
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts == null) {
            return pFileName;
        }
        for (StackTraceElement st : sts) {
            // Frames without a source file name are skipped, as are native, Thread and LogUtils
            // frames, so the first kept frame belongs to whoever called i, d, v, w or e.
            if (st.getFileName() == null) {
                continue;
            }
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(LogUtils.class.getName())) {
                continue;
            }
            // A caller in MainActivity.java gives the tag "MainActivity".
            pFileName = st.getFileName().replace(".java", "");
            break;
        }
        return pFileName;
    }

    public static void i(Object str) {
        String fileName = getFileName();
        print(Log.INFO, fileName, str);
    }

    public static void d(Object str) {
        String fileName = getFileName();
        print(Log.DEBUG, fileName, str);
    }

    public static void v(Object str) {
        String fileName = getFileName();
        print(Log.VERBOSE, fileName, str);
    }

    public static void w(Object str) {
        String fileName = getFileName();
        print(Log.WARN, fileName, str);
    }

    public static void e(Object str) {
        String fileName = getFileName();
        print(Log.ERROR, fileName, str);
    }

    public static void i(String tagStr, Object str) {
        print(Log.INFO, tagStr, str);
    }

    public static void d(String tagStr, Object str) {
        print(Log.DEBUG, tagStr, str);
    }

    public static void v(String tagStr, Object str) {
        print(Log.VERBOSE, tagStr, str);
    }

    public static void w(String tagStr, Object str) {
        print(Log.WARN, tagStr, str);
    }

    public static void e(String tagStr, Object str) {
        print(Log.ERROR, tagStr, str);
    }

    private static void print(int index, String pfileName, Object str) {
    }

}
