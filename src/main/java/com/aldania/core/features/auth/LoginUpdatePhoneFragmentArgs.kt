/*
 * Carries the phone update page's arguments in both directions: toBundle writes all three keys and
 * fromBundle reads them back. Both use the constructor's defaults, true and an empty string, so a
 * Bundle lacking those keys gives the same value as leaving them out.
 */
package com.aldania.core.features.auth

import android.os.Bundle
import androidx.navigation.NavArgs

/** The phone update page's navigation arguments (in the style of generated safe args). */
data class LoginUpdatePhoneFragmentArgs(
    val destination: String?,
    val updatePhoneFromLogin: Boolean = true,
    val updatePhoneNumber: String = ""
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("destination", destination)
        putBoolean("updatePhoneFromLogin", updatePhoneFromLogin)
        putString("updatePhoneNumber", updatePhoneNumber)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginUpdatePhoneFragmentArgs {
            bundle.classLoader = LoginUpdatePhoneFragmentArgs::class.java.classLoader
            return LoginUpdatePhoneFragmentArgs(
                bundle.getString("destination"),
                bundle.getBoolean("updatePhoneFromLogin", true),
                bundle.getString("updatePhoneNumber") ?: ""
            )
        }
    }
}
