/*
 * Holds the goal screen's navigation arguments and rebuilds them from a Bundle. Any key that is
 * absent falls back to the constructor's own default: false for the flag and null for each string.
 */
package com.renmenia.vault.presentation.goal

import android.os.Bundle
import androidx.navigation.NavArgs

data class VaultAddOrEditGoalFragmentArgs(
    val isEditOrAddGoal: Boolean = false,
    val vaultId: String? = null,
    val newVaultName: String? = null,
    val newVaultIconKey: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VaultAddOrEditGoalFragmentArgs {
            bundle.classLoader = VaultAddOrEditGoalFragmentArgs::class.java.classLoader
            // Example: a Bundle holding only vaultId "v1" yields isEditOrAddGoal false, vaultId
            // "v1", and a null name and icon key. A key that is present but holds null also gives
            // null.
            return VaultAddOrEditGoalFragmentArgs(
                if (bundle.containsKey("isEditOrAddGoal"))
                    bundle.getBoolean("isEditOrAddGoal")
                else
                    false,
                if (bundle.containsKey("vaultId"))
                    bundle.getString("vaultId")
                else
                    null,
                if (bundle.containsKey("newVaultName"))
                    bundle.getString("newVaultName")
                else
                    null,
                if (bundle.containsKey("newVaultIconKey"))
                    bundle.getString("newVaultIconKey")
                else
                    null
            )
        }
    }
}
