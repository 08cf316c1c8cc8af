package com.rendatix.oa.util;

import android.os.Environment;

/**
 * 文件目录
 */
public class FileUtils {

    public static String getCachePath() {
        return AppContextUtil.getContext().getCacheDir().getAbsolutePath();
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
