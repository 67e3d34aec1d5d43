/*
 * Holds the one required Int navigation argument, notificationType, for the amount-input screen,
 * and rebuilds it from a Bundle through fromBundle.
 */
package com.renmenia.settings.presentation.notifications.detailAmountInput

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationDetailAmountInputFragmentArgs(
    val notificationType: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationDetailAmountInputFragmentArgs {
            bundle.classLoader = NotificationDetailAmountInputFragmentArgs::class.java.classLoader
            val __notificationType : Int
            if (bundle.containsKey("notificationType")) {
                __notificationType = bundle.getInt("notificationType")
            } else {
                // The argument has no default, so a missing key throws here rather than letting
                // getInt quietly return 0.
                throw IllegalArgumentException("Required argument \"notificationType\" is missing and does not have an android:defaultValue")
            }
            return NotificationDetailAmountInputFragmentArgs(__notificationType)
        }
    }
}
