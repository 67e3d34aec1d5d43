/*
 * Holds the add-or-edit vault screen's inputs and rebuilds them from a navigation Bundle. Each
 * absent key falls back to the constructor's default: null for the three strings and false for the
 * edit flag.
 */
package com.renmenia.vault.presentation.addvault

import android.os.Bundle
import androidx.navigation.NavArgs

data class VaultAddOrEditVaultFragmentArgs(
    val oldVaultId: String? = null,
    val oldVaultName: String? = null,
    val oldVaultIconKey: String? = null,
    val isEditVault: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VaultAddOrEditVaultFragmentArgs {
            // Sets the bundle's class loader before any read, so its contents unparcel with this
            // class's loader.
            bundle.classLoader = VaultAddOrEditVaultFragmentArgs::class.java.classLoader
            // A key stored with a null value passes containsKey and still yields null from
            // getString, just like an absent key.
            val oldVaultId: String?
            if (bundle.containsKey("oldVaultId")) {
                oldVaultId = bundle.getString("oldVaultId")
            } else {
                oldVaultId = null
            }
            val oldVaultName: String?
            if (bundle.containsKey("oldVaultName")) {
                oldVaultName = bundle.getString("oldVaultName")
            } else {
                oldVaultName = null
            }
            val oldVaultIconKey: String?
            if (bundle.containsKey("oldVaultIconKey")) {
                oldVaultIconKey = bundle.getString("oldVaultIconKey")
            } else {
                oldVaultIconKey = null
            }
            val isEditVault: Boolean
            if (bundle.containsKey("isEditVault")) {
                isEditVault = bundle.getBoolean("isEditVault")
            } else {
                isEditVault = false
            }
            return VaultAddOrEditVaultFragmentArgs(oldVaultId, oldVaultName, oldVaultIconKey,
                    isEditVault)
        }
    }
}
