// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
// The barcode detector is a native library that is not here: didLoad stays false, so callers skip detection.
package com.lanlazo.misnap.natives;

public final class MiSnapBarcodeScience {
    public static boolean didLoad = false;

    /** Detection score of a frame; 0 without the native library. */
    public int DetectBarcode(byte[] data, int height, int width, int format) {
        return 0;
    }
}
