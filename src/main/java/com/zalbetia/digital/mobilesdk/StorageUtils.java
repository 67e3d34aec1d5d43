/*
 * Converts byte counts to megabytes, formats them, and checks for mounted removable storage.
 */
package com.zalbetia.digital.mobilesdk;

import android.os.Environment;

import java.text.DecimalFormat;
import java.util.Locale;

final class StorageUtils {
    public static double bytesToMegabytes(long bytes){
        return (double)bytes / (double)(1024*1024);
    }

    /**
     * Divides by 1,048,576 and truncates toward zero, so 3,000,000 gives 2.
     */
    public static long bytesToWholeMegabytes(double megabytes){
        long result = 0;

        if (megabytes != 0)
            result = (long)(megabytes / (1024*1024));

        return result;
    }

    public static boolean isRemovableStorageMounted(){
        if (!Environment.isExternalStorageRemovable())
            return false;

        String state = Environment.getExternalStorageState();

        // A read-only mount reports a different state and so gives false.
        if (state.equals(Environment.MEDIA_MOUNTED))
            return true;

        return false;
    }

    public static String formatMegabytes(double megabytes){
        DecimalFormat df = new DecimalFormat("#0.00");

        // Zero, negative or NaN input shows as "0 MB", while 1.5 gives "1.50 MB".
        if (megabytes > 0)
            return String.format(Locale.US, "%s MB", df.format(megabytes));

        return String.format(Locale.US, "%d MB", 0);
    }
}
