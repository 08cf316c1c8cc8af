/*
 * Scales a bitmap to the printer width, then packs it one bit per dot behind an 8-byte command
 * header.
 */
package com.rendatix.oa.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 把图片转成蓝牙小票打印机（58mm，每行384点）的光栅位图指令
 */
public class PicFromPrintUtils {
    /** 打印机一行的点数 */
    private static final int PRINT_WIDTH = 384;

    /** 按比例缩放到打印机的宽度 */
    public static Bitmap compressPic(Bitmap bitmap) {
        // Keeps the aspect ratio, so 768x1000 becomes 384x500; Math.max keeps a very wide image,
        // such as 1000x1, at least 1 pixel high.
        int height = Math.max(1, bitmap.getHeight() * PRINT_WIDTH / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, PRINT_WIDTH, height, true);
    }

    /**
     * GS v 0：光栅位图，每行(宽+7)/8字节，高位在左，灰度低于128的点打黑
     */
    public static byte[] draw2PxPoint2(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight(), rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        // Width in bytes and height in dots, each low byte first; an image 384 dots wide gives 48,
        // 0.
        byte[] head = {0x1D, 'v', '0', 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)};
        System.arraycopy(head, 0, data, 0, head.length);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                if (Color.alpha(pixel) > 127 && gray < 128) {
                    // Dot x goes into byte x/8 of its row, most significant bit first, so x=9 sets
                    // 0x40 in byte 1. Pixels that are at most half opaque stay blank.
                    data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
