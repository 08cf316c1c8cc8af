package com.rendatix.oa.life;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The upload copies of the repair photos.
 */
public class FileUtils {
    private static final int QUALITY = 80;

    /**
     * Writes the bitmap as a JPEG named name.jpg in the app's cache folder and adds its path to
     * Bimp.sDrr, the list the repair report uploads from.
     */
    public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
        File file = new File(com.rendatix.oa.util.FileUtils.getCachePath(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        Bimp.sDrr.add(file.getPath());
    }
}
