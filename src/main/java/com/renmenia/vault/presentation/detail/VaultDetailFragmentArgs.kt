/*
 * Reads the vault detail screen's one required argument from a navigation Bundle. fromBundle first
 * sets the bundle's class loader to this class's loader. It then throws IllegalArgumentException
 * if vaultId is absent or stored as null, so a built instance always holds a non-null id.
 */
package com.renmenia.vault.presentation.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class VaultDetailFragmentArgs(
    val vaultId: String,
) : NavArgs {
    @Suppress("NAME_SHADOWING")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VaultDetailFragmentArgs {
            bundle.classLoader = VaultDetailFragmentArgs::class.java.classLoader
            val vaultId : String
            if (bundle.containsKey("vaultId")) {
                vaultId = bundle.getString("vaultId") ?:
                throw IllegalArgumentException("Argument \"vaultId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"vaultId\" is missing and does not have an android:defaultValue")
            }
            return VaultDetailFragmentArgs(vaultId)
        }
    }
}
