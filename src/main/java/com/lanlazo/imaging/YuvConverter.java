/*
 * Converts bitmap pixels into byte layouts: toYuv420 computes a full-size luma plane followed by
 * quarter-size interleaved chroma, and toNativeBuffer copies the raw pixel bytes unchanged.
 */
package com.lanlazo.imaging;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Class for converting from bitmap to YUV format.
 */
public final class YuvConverter {
    public static byte[] toYuv420(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixArray = new int[w * h];
        bitmap.getPixels(pixArray, 0, w, 0, 0, w, h);
        int yuvPos = 0;
        int uvPos = w * h;
        // Chroma starts at offset w*h with one V,U pair per 2x2 block, rounded up; a 4x2 bitmap
        // needs 8 + 2*1*2 = 12 bytes.
        byte[] yuv = new byte[uvPos + ((w + 1) / 2) * ((h + 1) / 2) * 2];
        int pos = 0;
        for (int line = 0; line < h; line++) {
            for (int pix = 0; pix < w; pix++) {
                int r = (0xff & (pixArray[pos] >> 16));
                int g = (0xff & (pixArray[pos] >> 8));
                int b = (0xff & pixArray[pos]);
                // RGB to YUV using integer coefficients
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                // These are integer BT.601 approximations; alpha is ignored, and each result is
                // clamped to 0..255 before it is stored.
                int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                yuv[yuvPos++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y));
                // On even lines line*w is even, so pos%2 equals pix%2 and one sample is taken from
                // the top-left of each 2x2 block, with V written before U as in NV21.
                if (line % 2 == 0 && pos % 2 == 0) {
                    yuv[uvPos++] = (byte)((v < 0) ? 0 : ((v > 255) ? 255 : v));
                    yuv[uvPos++] = (byte)((u < 0) ? 0 : ((u > 255 ) ? 255 : u));
                }
                pos++;
            }
        }
        return yuv;
    }

    public static ByteBuffer toNativeBuffer(Bitmap bitmap) {
        ByteBuffer bitmapBuffer = ByteBuffer.allocate(bitmap.getHeight() * bitmap.getWidth() * 4).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(bitmapBuffer);
        // copyPixelsToBuffer advances the position, so rewinding lets readers start at byte 0; the
        // size assumes 4 bytes per pixel.
        bitmapBuffer.rewind();
        return bitmapBuffer;
    }
}
