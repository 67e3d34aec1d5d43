/*
 * Runs camera frames through the BarcodeScanner library and wraps any decoded text in a
 * PDF417Result. start registers the licence, applies the code types, scan direction, speed level
 * and result type, and subscribes to EventBus. Until then decode returns only empty results. stop
 * unsubscribes and cleans up the library. decode uses the busy flag to drop frames while one is in
 * progress, and a BarcodeEventHelper event raises the scan level to 3.
 */
package com.lanlazo.misnap.barcode.analyzer;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.manateeworks.BarcodeScanner;
import com.lanlazo.misnap.barcode.events.BarcodeEventHelper;
import com.lanlazo.misnap.barcode.events.PDF417Result;
import com.lanlazo.misnap.params.BarcodeParams;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Barcode analyzer based on mw.
 */
@SuppressWarnings("WeakerAccess")
public final class BarcodeAnalyzer {
    /**
     * This is the application context, so the analyzer holds no Activity; start uses it to read
     * the licence string resource.
     */
    public Context context;
    public boolean ready = false;
    public BarcodeParams params;
    /**
     * getScanDirection compares this with sensorOrientation, and only the values 1 and 2 matter
     * there.
     */
    public int orientation;
    public int sensorOrientation;

    public BarcodeAnalyzer(Context context, JSONObject settings, int orientation, int sensorOrientation) {
        this.context = context.getApplicationContext();
        this.params = new BarcodeParams(settings);
        this.orientation = orientation;
        this.sensorOrientation = sensorOrientation;
    }

    /**
     * Set while decode runs; a call that arrives meanwhile gets an empty result instead of
     * waiting.
     */
    public boolean busy;

    public final PDF417Result decode(byte[] data, int width, int height) {
        // Until start has finished configuring the library, every frame gives an empty result.
        if (!ready) {
            return new PDF417Result();
        }

        // If we're already working on a frame, we will ignore this one.
        if (busy) {
            return new PDF417Result();
        }
        busy = true;
        byte[] pResult = null;

        BarcodeScanner.b result = null;

        pResult = BarcodeScanner.MWBscanGrayscaleImage(data, width, height);
        // Result type 2, the type start selects, is parsed into a structure, and its first entry
        // in a is used only when b is above zero; type 1 wraps the raw bytes directly.
        if (pResult != null && BarcodeScanner.MWBgetResultType() == 2) {
            BarcodeScanner.c mwResults = new BarcodeScanner.c(pResult);
            if (mwResults.b > 0) {
                result = mwResults.a.get(0);
            }
        } else if (pResult != null && BarcodeScanner.MWBgetResultType() == 1) {
            result = new BarcodeScanner.b();
            result.a = pResult;
            String temp = Arrays.toString(pResult);
            result.b = BarcodeScanner.MWBgetLastType();
        }

        PDF417Result results;
        // The text is decoded from the result bytes as UTF-8; a result whose b is negative still
        // gives an empty PDF417Result.
        if (result != null && result.a != null) {
            StringBuilder text;
            try {
                text = new StringBuilder(new String(result.a, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Fall back to one character per byte
                text = new StringBuilder();
                for (byte aResult : result.a) {
                    text.append((char) aResult);
                }
                e.printStackTrace();
            }
            if (result.b >= 0) {
                results = new PDF417Result(text.toString());
            } else {
                results = new PDF417Result();
            }
        } else {
            results = new PDF417Result();
        }
        busy = false;
        return results;
    }

    public final void start() {
        // Cleared first so that decode ignores frames until every setting below has been applied.
        ready = false;
        BarcodeScanner.MWBregisterSDK(context.getResources().getString(StringRes.barcodeLicenseKey), context);

        // The code-type mask and speed level are read from params with bounds 0..4095 and 1..3,
        // and their defaults are chosen by params.documentType.
        BarcodeScanner.MWBsetActiveCodes(params.readClamped("BarCodeTypes", 0, 4095, BarcodeParams.defaultValue("BarCodeTypes", params.documentType)));
        BarcodeScanner.MWBsetDirection(getScanDirection());

        // Registered here and unregistered in stop, so start and stop must alternate for onEvent
        // to receive events only while scanning.
        EventBus.getDefault().register(this);

        BarcodeScanner.MWBsetLevel(params.readClamped("BarCodeSpeed", 1, 3, BarcodeParams.defaultValue("BarCodeSpeed", params.documentType)));
        // Type 2 is the structured form that decode checks first.
        BarcodeScanner.MWBsetResultType(2);

        // Each call sets a minimum length of 5 for one code flag.
        BarcodeScanner.MWBsetMinLength(256, 5);
        BarcodeScanner.MWBsetMinLength(8192, 5);
        BarcodeScanner.MWBsetMinLength(8, 5);
        BarcodeScanner.MWBsetMinLength(1024, 5);
        BarcodeScanner.MWBsetMinLength(4096, 5);

        ready = true;
    }

    public final void stop() {
        EventBus.getDefault().unregister(this);
        BarcodeScanner.MWBcleanupLib();

        ready = false;
    }

    /**
     * Finds out whether the library needs to scan horizontally or vertically.
     * @return scan direction flag passed to MWBsetDirection
     */
    public final int getScanDirection() {
        // Returns 2 when one orientation is 1 and the other is 2, and 1 otherwise; for example,
        // sensor 1 with orientation 2 gives 2, and both 1 gives 1.
        int direction;
        if ((sensorOrientation == 1 && orientation == 2)
                || (sensorOrientation == 2 && orientation == 1)) {
            direction = 2;
        }
        else {
            direction = 1;
        }

        return direction;
    }

    /**
     * Switches the scanner to its most thorough scanning level.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(BarcodeEventHelper event) {
        // Level 3 is the top of the 1..3 range that start allows for BarCodeSpeed, and it stays in
        // effect until start sets the level again.
        BarcodeScanner.MWBsetLevel(3);
    }
}
