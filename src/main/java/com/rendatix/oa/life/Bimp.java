package com.rendatix.oa.life;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a repair report, index-aligned: drr the picked files, bmp their decoded
 * bitmaps, sDrr the compressed copies that are uploaded. max counts the paths of drr decoded so
 * far.
 */
public class Bimp {
    /** The longest side of a decoded photo, in pixels. */
    private static final int MAX_SIDE = 1000;

    public static int max = 0;
    public static List<Bitmap> bmp = new ArrayList<>();
    public static List<String> drr = new ArrayList<>();
    public static List<String> sDrr = new ArrayList<>();

    /**
     * Decodes the photo at path, halved as often as needed for its longest side to fit MAX_SIDE.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
