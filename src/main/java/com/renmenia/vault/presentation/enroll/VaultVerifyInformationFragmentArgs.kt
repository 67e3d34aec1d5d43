/*
 * Reads the verify screen's required agreementContent back from a navigation Bundle. It is the
 * counterpart of the arguments built by ActionVaultAboutToVaultVerifyInformation.
 */
package com.renmenia.vault.presentation.enroll

import android.os.Bundle
import androidx.navigation.NavArgs

data class VaultVerifyInformationFragmentArgs(val agreementContent: String) :
        NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VaultVerifyInformationFragmentArgs {
            // Sets the class loader before any read, so the bundle unparcels its contents with
            // this module's classes.
            bundle.classLoader = VaultVerifyInformationFragmentArgs::class.java.classLoader

            val agreementContent =
                    if (bundle.containsKey("agreementContent")) {
                        // A present key holding null throws here, and a missing key throws below;
                        // either way the screen cannot be built without the text.
                        bundle.getString("agreementContent") ?: throw IllegalArgumentException(
                            "Argument \"agreementContent\" is marked as non-null but was passed a null value."
                        )
                    } else {
                        throw IllegalArgumentException(
                            "Required argument \"agreementContent\" is missing and does not have an android:defaultValue"
                        )
                    }

            return VaultVerifyInformationFragmentArgs(agreementContent)
        }
    }
}
