package com.tordaria.ingosdk.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Check images travel as base64 text. */
public final class Base64Utils {

    private Base64Utils() {
    }

    /** The picture the base64 text holds, or null when it holds none. */
    public static Bitmap stringToImage(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
