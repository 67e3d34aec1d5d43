/*
 * Describes a navigation action toward vault editing, carrying the current vault's id, name and
 * icon key plus an edit flag. actionId picks the route and arguments carries the values. All four
 * are optional and default to null or false.
 */
package com.renmenia.vault.presentation.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds

public data class ActionVaultDetailToEditVault(
    public val oldVaultId: String? = null,
    public val oldVaultName: String? = null,
    public val oldVaultIconKey: String? = null,
    public val isEditVault: Boolean = false,
) : NavDirections {
    public override val actionId: Int = ViewIds.action_vault_detail_to_edit_vault

    /**
     * Each read builds a fresh Bundle keyed by the property names.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("oldVaultId", this@ActionVaultDetailToEditVault.oldVaultId)
            result.putString("oldVaultName", this@ActionVaultDetailToEditVault.oldVaultName)
            result.putString("oldVaultIconKey", this@ActionVaultDetailToEditVault.oldVaultIconKey)
            result.putBoolean("isEditVault", this@ActionVaultDetailToEditVault.isEditVault)
            return result
        }
}
