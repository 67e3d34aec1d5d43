/*
 * Returns true when the device looks rooted, emulated or debugged. The checks run in a fixed order
 * and the first hit returns true: RootBeer, then emulator signs, test-keys or su files, a
 * connected or awaited debugger, and finally the names of running service processes. If none of
 * these hit, the result depends only on the OTA certificate file at the end.
 */
package com.renmenia.core.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.provider.Settings
import com.scottyab.rootbeer.RootBeer
import java.io.File

class RootDetector {
    fun isDeviceRooted(context: Context): Boolean {
        val rootBeer: RootBeer = RootBeer(context)
        rootBeer.setLogging(false)
        if (rootBeer.isRooted()) {
            return true
        }

        val ANDROID_ID: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        val PRODUCT: String = Build.PRODUCT
        val HARDWARE: String = Build.HARDWARE
        // A null ANDROID_ID counts as an emulator, just as an "sdk" product or a "goldfish" or
        // "ranchu" hardware name does.
        val isEmulator: Boolean = (PRODUCT.contains("sdk") ||
                HARDWARE.contains("goldfish") ||
                HARDWARE.contains("ranchu") ||
                ANDROID_ID == null)

        if (isEmulator) {
            return true
        }

        val TAGS: String? = Build.TAGS
        if ((TAGS != null && TAGS.contains("test-keys")) ||
            File("/system/app/Superuser.apk").exists()
        ) {
            return true
        }
        if (File("/system/xbin/su").exists() ||
            Debug.isDebuggerConnected() || Debug.waitingForDebugger()
        ) {
            return true
        }

        val manager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Each service is matched by a substring of its process name, so any process whose name
        // contains one of the three strings triggers a true result.
        for (service: ActivityManager.RunningServiceInfo in manager.getRunningServices(300)) {
            if (service.process.contains("supersu") ||
                service.process.contains("superuser") ||
                service.process.contains("fridaserver")
            ) {
                return true
            }
        }

        // This is the only path that yields false: every earlier check must pass and this file
        // must exist. Without it the method falls through to true.
        if (File("/etc/security/otacerts.zip").exists()) {
            return false
        }

        return true
    }
}
