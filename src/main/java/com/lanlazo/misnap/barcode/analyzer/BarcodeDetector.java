/*
 * Keeps one MiSnapBarcodeScience instance: initialize creates it only if absent and then sets
 * loaded from the static MiSnapBarcodeScience.didLoad flag, read after construction. release drops
 * the instance and clears loaded, so the next initialize builds a new one.
 */
package com.lanlazo.misnap.barcode.analyzer;

import android.util.Log;

import com.lanlazo.misnap.natives.MiSnapBarcodeScience;

/**
 * Detector for barcode.
 */
@SuppressWarnings("WeakerAccess")
public final class BarcodeDetector {
    private static final String TAG = "com.lanlazo.misnap.barcode.analyzer.MiSnapBarcodeDetector";
    public MiSnapBarcodeScience scanner;
    public boolean loaded;

    public final void release() {
        Log.d(TAG, "Deinit MiSnapBarcodeDetector");
        loaded = false;
        scanner = null;
    }

    public final boolean initialize() {
        Log.d(TAG, "Initializing MiSnapBarcodeDetector");
        if (scanner == null) {
            scanner = new MiSnapBarcodeScience();
        }
        loaded = MiSnapBarcodeScience.didLoad;
        return loaded;
    }
}
