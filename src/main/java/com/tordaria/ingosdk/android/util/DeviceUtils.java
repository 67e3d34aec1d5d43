/*
 * Reads device and app facts for the SDK: the app version from the package manager, heap and
 * system memory figures with debug logging, an emulator check that scores Build properties, and
 * the line-1 phone number. When isEmulator reports an emulator, lookupPhoneNumber returns a fixed
 * value instead of the real number.
 */
package com.tordaria.ingosdk.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceUtils {
    private static final Logger logger = new Logger(DeviceUtils.class);

    private DeviceUtils() {}

    /**
     * Returns the empty string when the package is not found; otherwise returns versionName as
     * declared.
     */
    public static String getAppVersion(Context context) {
        String appVersion = "";

        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("Encountered NameNotFoundException while trying to fetch the App Version: " + e.toString(), e);
        }

        return appVersion;
    }

    /**
     * freeMemory counts only the free space inside the heap already allocated, not the room left
     * up to maxMemory. The total and the maximum are logged alongside it for context.
     */
    public static long getFreeHeapMemory() {
        long allocatedBytes = Runtime.getRuntime().totalMemory();
        long maxAllocatableBytes = Runtime.getRuntime().maxMemory();
        long freeBytes = Runtime.getRuntime().freeMemory();
        logger.debug("Heap: allocated " + allocatedBytes + " bytes of " + maxAllocatableBytes + " bytes (" + freeBytes + " bytes free)");
        
    	return freeBytes;
    }

    /**
     * Returns availMem, the memory the system reports as available. The log string is built only
     * when debug logging is on.
     */
    public static long getFreeMemory(Context appContext) {
    	ActivityManager actman = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo= new ActivityManager.MemoryInfo();
        actman.getMemoryInfo(memoryInfo);
        long usedMem = memoryInfo.availMem;

        if (Logger.isDebugEnabled()) {
            logger.debug("memoryInfo.availMem " + memoryInfo.availMem + ", memoryInfo.lowMemory " + memoryInfo.lowMemory + ", memoryInfo.threshold " + memoryInfo.threshold);
        }

        return usedMem;
    }

    /**
     * @return true if more than four groups of build properties match known emulator values
     */
    public static boolean isEmulator() {
        // Each of the seven property groups adds at most one point, however many of its values
        // match, so the result is true only when five or more groups match. For example, matching
        // PRODUCT, BRAND, DEVICE, MODEL and HARDWARE gives 5, which is more than 4.
        int emulatorRating = 0;

        if (Build.PRODUCT.contains("sdk")
            || Build.PRODUCT.contains("google_sdk")
            || Build.PRODUCT.contains("Droid4X")
            || Build.PRODUCT.contains("sdk_x86")
            || Build.PRODUCT.contains("sdk_google")
            || Build.PRODUCT.contains("vbox86p")) {
                emulatorRating++;
        }
        
        if (Build.MANUFACTURER.equals("unknown") || Build.MANUFACTURER.equals("Genymotion")) {
            emulatorRating++;
        }
        
        if (Build.BRAND.equals("generic") || Build.BRAND.equals("generic_x86")) {
            emulatorRating++;
        }
        
        if (Build.DEVICE.contains("generic")
            || Build.DEVICE.contains("generic_x86")
            || Build.DEVICE.contains("Droid4X")
            || Build.DEVICE.contains("generic_x86_64")
    	    || Build.DEVICE.contains("vbox86p")) {
        	emulatorRating++;
        }
        
        if (Build.MODEL.equals("sdk")
            || Build.MODEL.equals("google_sdk")
            || Build.MODEL.contains("Droid4X")
            || Build.MODEL.equals("Android SDK built for x86_64")
            || Build.MODEL.equals("Android SDK built for x86")) {
        	emulatorRating++;
        }
        
        if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("vbox86")) {
        	emulatorRating++;
        }

        if (Build.FINGERPRINT.contains("generic/sdk/generic")
            || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
            || Build.FINGERPRINT.contains("generic_x86_64")
            || Build.FINGERPRINT.contains("generic/google_sdk/generic")
    	    || Build.FINGERPRINT.contains("vbox86p")
    	    || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")) {
        	emulatorRating++;
        }

        return emulatorRating > 4;
    }

    public static String lookupPhoneNumber(Context context) {
        String line1Number = null;

        // The emulator branch returns the fixed number without reading telephony state.
        if(isEmulator()) {
            line1Number = "5555550100";
        }
        else {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            line1Number = telephonyManager.getLine1Number();
            
            if(line1Number != null) {
                // Strips a leading "+" and then one leading "1", so "+1" followed by ten digits
                // yields the ten digits. A result that is still not numeric becomes null, and a
                // null line-1 number stays null.
                if(line1Number.startsWith("+")) line1Number = line1Number.substring(1, line1Number.length());
                if(line1Number.startsWith("1")) line1Number = line1Number.substring(1, line1Number.length());
                
                if(!StringUtils.isNumber(line1Number)) {
                    line1Number = null;
                }
            }
        }
        
        return line1Number;
    }

}
