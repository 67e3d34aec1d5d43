// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
// The SDK analyses frames in native code; this stand-in judges a frame by its mean luminance, which is what the
// capture flow needs to tell a usable frame from a dark or blown-out one.
package com.lanlazo.misnap.analyzer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

public final class DocumentAnalyzer {
    public static final int MIN_LUMA = 40;
    public static final int MAX_LUMA = 235;

    private int documentOrientation;
    private volatile boolean released;

    public void setDocumentOrientation(int orientation) {
        documentOrientation = orientation;
    }

    public int getDocumentOrientation() {
        return documentOrientation;
    }

    /** A preview frame: the Y plane (first width*height bytes) of an NV21 frame, or a JPEG (format 256). */
    public AnalyzerResult analyzeFrame(byte[] data, int height, int width, int format) {
        if (released || data == null || data.length == 0) {
            return new AnalyzerResult(AnalyzerResult.NO_FRAME);
        }
        if (format == 256) {
            return analyzeCapturedFrame(data);
        }
        int pixels = Math.min(data.length, width * height);
        if (pixels <= 0) {
            return new AnalyzerResult(AnalyzerResult.NO_FRAME);
        }
        long sum = 0;
        for (int i = 0; i < pixels; i++) {
            sum += data[i] & 0xff;
        }
        return judge((int) (sum / pixels));
    }

    /** A manually taken picture (JPEG). */
    public AnalyzerResult analyzeCapturedFrame(byte[] data) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return new AnalyzerResult(AnalyzerResult.NO_FRAME);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] row = new int[w];
        long sum = 0;
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int c : row) {
                sum += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            }
        }
        return judge((int) (sum / ((long) w * h)));
    }

    private static AnalyzerResult judge(int luma) {
        if (luma < MIN_LUMA) return new AnalyzerResult(AnalyzerResult.TOO_DARK, "TOO_DARK");
        if (luma > MAX_LUMA) return new AnalyzerResult(AnalyzerResult.TOO_BRIGHT, "TOO_BRIGHT");
        return new AnalyzerResult(AnalyzerResult.GOOD);
    }

    public void deinit() {
        released = true;
    }
}
