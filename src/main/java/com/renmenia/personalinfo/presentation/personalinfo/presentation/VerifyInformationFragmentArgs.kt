/*
 * Builds the verify-information screen's arguments from a navigation Bundle, where phoneNumber is
 * required and the two verification flags are optional.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyInformationFragmentArgs(
    val phoneNumber: String,
    val isEmailVerified: Boolean = false,
    val isPhoneVerified: Boolean = false
) : NavArgs {

    companion object {
        @Suppress("CanBeVal", "LocalVariableName")
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyInformationFragmentArgs {
            // Set before any read so values unpacked from the bundle resolve against this class's
            // loader.
            bundle.classLoader = VerifyInformationFragmentArgs::class.java.classLoader
            val isEmailVerified: Boolean
            // Each flag falls back to false when its key is absent, so a bundle holding only
            // phoneNumber gives both flags false.
            if (bundle.containsKey("isEmailVerified")) {
                isEmailVerified = bundle.getBoolean("isEmailVerified")
            } else {
                isEmailVerified = false
            }
            val isPhoneVerified: Boolean
            if (bundle.containsKey("isPhoneVerified")) {
                isPhoneVerified = bundle.getBoolean("isPhoneVerified")
            } else {
                isPhoneVerified = false
            }
            // A missing key or a present key with a null string both throw
            // IllegalArgumentException, so no instance is ever built without a phone number.
            if (bundle.containsKey("phoneNumber")) {
                val phoneNumber = bundle.getString("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                return VerifyInformationFragmentArgs(phoneNumber, isEmailVerified, isPhoneVerified)
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
