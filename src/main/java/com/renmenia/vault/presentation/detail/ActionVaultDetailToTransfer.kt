/*
 * Navigates from vault detail to the transfer screen with a required vault id and a flag that
 * defaults to true. Both are written under their property names into a new Bundle whenever
 * arguments is read.
 */
package com.renmenia.vault.presentation.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds

public data class ActionVaultDetailToTransfer(
    public val vaultId: String,
    public val navFromDetailPage: Boolean = true,
) : NavDirections {
    public override val actionId: Int = ViewIds.action_vault_detail_to_transfer

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("vaultId", this@ActionVaultDetailToTransfer.vaultId)
            result.putBoolean("navFromDetailPage", this@ActionVaultDetailToTransfer.navFromDetailPage)
            return result
        }
}
