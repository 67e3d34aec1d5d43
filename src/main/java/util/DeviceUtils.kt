package util

import java.util.UUID

/**
 * Device identity for the gateway's Device-Id header.
 */
object DeviceUtils {

    // One id per installation run: made on first use and kept for the life of the process.
    private val installId: String by lazy { UUID.randomUUID().toString() }

    @JvmStatic
    fun getDeviceId(): String = installId
}
