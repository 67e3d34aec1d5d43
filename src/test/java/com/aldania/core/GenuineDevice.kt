package com.aldania.core

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import java.io.File
import java.util.zip.ZipOutputStream

/**
 * The host as a genuine, unrooted phone: a release build of a real product with its own
 * ANDROID_ID, and the OTA certificates a genuine device holds. The test JVM runs with a device's
 * PATH (pom: surefire environmentVariables), so no host tool stands for a su binary. Its key
 * store is [DeviceKeyStore].
 */
object GenuineDevice {
    const val OTA_CERTS = "/etc/security/otacerts.zip"

    fun present() {
        ShadowBuild.setProduct("oriole")
        ShadowBuild.setDevice("oriole")
        ShadowBuild.setHardware("oriole")
        ShadowBuild.setModel("Pixel 6")
        ShadowBuild.setTags("release-keys")
        ShadowBuild.setType("user")
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "3f1c9a2b7d4e5f60")
        DeviceKeyStore.present()
        val certs = File(OTA_CERTS)
        if (!certs.exists() && (certs.parentFile.exists() || certs.parentFile.mkdirs())) {
            runCatching { ZipOutputStream(certs.outputStream()).use { } }
        }
    }
}
