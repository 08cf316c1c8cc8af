/*
 * Path helpers and a Bitmap-to-JPEG writer; getCachePath needs AppContextUtil.init to have run.
 */
package com.rendatix.oa.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;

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

    /**
     * 把图片存成JPEG文件，quality为0-100；没有图片或写不成时返回false
     */
    public static boolean bitmapToFile(Bitmap bitmap, String path, int quality) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // The result of compress is returned as is, so false also means the encoder failed.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every path; out is null only when opening failed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
