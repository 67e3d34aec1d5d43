/*
 * Describes a navigation action toward goal editing. The navigation controller reads actionId to
 * pick the route and arguments for the values. Every argument has a default, so a bare instance
 * sends false and three null strings.
 */
package com.renmenia.vault.presentation.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds

public data class ActionVaultDetailToEditGoal(
    public val isEditOrAddGoal: Boolean = false,
    public val vaultId: String? = null,
    public val newVaultName: String? = null,
    public val newVaultIconKey: String? = null,
) : NavDirections {
    public override val actionId: Int = ViewIds.action_vault_detail_to_edit_goal

    /**
     * A new Bundle is built on each read, with each key equal to its property name.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isEditOrAddGoal", this@ActionVaultDetailToEditGoal.isEditOrAddGoal)
            result.putString("vaultId", this@ActionVaultDetailToEditGoal.vaultId)
            result.putString("newVaultName", this@ActionVaultDetailToEditGoal.newVaultName)
            result.putString("newVaultIconKey", this@ActionVaultDetailToEditGoal.newVaultIconKey)
            return result
        }
}
