/*
 * Holds the one required integer argument for the notification setting screen and rebuilds it from
 * a navigation Bundle.
 */
package com.renmenia.settings.presentation.notifications.settings

import android.os.Bundle
import androidx.navigation.NavArgs

public data class NotificationSettingFragmentArgs(
  public val notificationType: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NotificationSettingFragmentArgs {
      bundle.classLoader = NotificationSettingFragmentArgs::class.java.classLoader
      // This check comes first because getInt returns 0 for a missing key, which would look the
      // same as a real type 0.
      if (!bundle.containsKey("notificationType")) {
        throw IllegalArgumentException("Required argument \"notificationType\" is missing and does not have an android:defaultValue")
      }
      val notificationType = bundle.getInt("notificationType")
      return NotificationSettingFragmentArgs(notificationType)
    }
  }
}
