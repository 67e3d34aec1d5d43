/*
 * Reads the transfer screen's navigation arguments from a Bundle into a typed value. vaultId is
 * required and must not be null, while navFromDetailPage is optional and defaults to false.
 */
package com.renmenia.vault.presentation.transfer

import android.os.Bundle
import androidx.navigation.NavArgs

data class VaultTransferFragmentArgs(
    val vaultId: String,
    val navFromDetailPage: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VaultTransferFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = VaultTransferFragmentArgs::class.java.classLoader
            // A key that is absent and a key that holds null both fail with
            // IllegalArgumentException, each with its own message.
            val vaultId: String = if (bundle.containsKey("vaultId")) {
                bundle.getString("vaultId") ?: throw IllegalArgumentException(
                    "Argument \"vaultId\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException("Required argument \"vaultId\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle holding only vaultId gives navFromDetailPage = false.
            val navFromDetailPage: Boolean = if (bundle.containsKey("navFromDetailPage")) {
                bundle.getBoolean("navFromDetailPage")
            } else {
                false
            }
            return VaultTransferFragmentArgs(vaultId, navFromDetailPage)
        }
    }
}
