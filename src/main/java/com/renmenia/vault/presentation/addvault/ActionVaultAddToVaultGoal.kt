/*
 * Navigation directions whose actionId selects the action and whose arguments bundle carries the
 * add-or-edit flag and three optional strings.
 */
package com.renmenia.vault.presentation.addvault

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds

data class ActionVaultAddToVaultGoal(
    val isEditOrAddGoal: Boolean = false,
    val vaultId: String? = null,
    val newVaultName: String? = null,
    val newVaultIconKey: String? = null
) : NavDirections {
    override val actionId: Int = ViewIds.actionVaultAddToVaultGoal

    /**
     * A new Bundle is built on each read, and a null string is still stored under its key, so
     * containsKey reports it as present.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isEditOrAddGoal", this.isEditOrAddGoal)
            result.putString("vaultId", this.vaultId)
            result.putString("newVaultName", this.newVaultName)
            result.putString("newVaultIconKey", this.newVaultIconKey)
            return result
        }
}
