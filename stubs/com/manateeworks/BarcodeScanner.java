// Stand-in for the Manatee Works barcode scanner (com.manateeworks, not served by any registry). The decoder is a
// native library that is not here: settings are kept, and a scan finds nothing.
package com.manateeworks;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeScanner {
    private static int direction;
    private static int activeCodes;
    private static int level;
    private static int resultType = 1;
    private static int lastType = -1;

    private BarcodeScanner() {}

    /** One decoded result: its bytes and its barcode type. */
    public static class b {
        public byte[] a;
        public int b = -1;
    }

    /** A list of results parsed from a scan's output. */
    public static class c {
        public final List<b> a = new ArrayList<>();
        public int b;

        public c(byte[] raw) {
            if (raw != null && raw.length > 0) {
                b result = new b();
                result.a = raw;
                result.b = lastType;
                a.add(result);
            }
            b = a.size();
        }
    }

    public static int MWBregisterSDK(String key, Context context) { return key == null || key.isEmpty() ? -1 : 0; }

    public static void MWBsetActiveCodes(int codes) { activeCodes = codes; }

    public static void MWBsetDirection(int dir) { direction = dir; }

    public static void MWBsetLevel(int lvl) { level = lvl; }

    public static void MWBsetResultType(int type) { resultType = type; }

    public static int MWBgetResultType() { return resultType; }

    public static void MWBsetMinLength(int code, int length) {}

    public static int MWBgetLastType() { return lastType; }

    /** Nothing is decoded without the native library. */
    public static byte[] MWBscanGrayscaleImage(byte[] data, int width, int height) { return null; }

    public static void MWBcleanupLib() {}
}
