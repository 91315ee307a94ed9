package com.lanvotix.butterfly.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into an ESC/POS raster image command for the receipt printers.
 */
public class Utilsprinter {

    /**
     * Builds "GS v 0" (print raster bit image, normal size) for the bitmap: one bit per pixel,
     * eight pixels to a byte, most significant bit leftmost, rows padded to whole bytes. A pixel
     * prints black when it is mostly opaque and darker than mid grey; transparent pixels stay
     * white.
     */
    public static byte[] decodeBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int bytesPerRow = (width + 7) / 8;

        byte[] command = new byte[8 + bytesPerRow * height];
        command[0] = 0x1D;
        command[1] = 0x76;
        command[2] = 0x30;
        command[3] = 0x00;
        command[4] = (byte) (bytesPerRow & 0xFF);
        command[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        command[6] = (byte) (height & 0xFF);
        command[7] = (byte) ((height >> 8) & 0xFF);

        int[] row = new int[width];
        int offset = 8;
        for (int y = 0; y < height; y++) {
            bmp.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    command[offset + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            offset += bytesPerRow;
        }
        return command;
    }
}
