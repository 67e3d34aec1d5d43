/*
 * Describes a navigation action that carries a vault id and a flag for whether navigation started
 * on the detail page, and packs both into a Bundle.
 */
package com.renmenia.vault.presentation.goal

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds

data class ActionVaultAddToTransfer(
    val vaultId: String,
    val navFromDetailPage: Boolean
) : NavDirections {
    override val actionId: Int = ViewIds.actionVaultAddToTransfer

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, under keys spelled like the fields.
            val result = Bundle()
            result.putString("vaultId", this.vaultId)
            result.putBoolean("navFromDetailPage", this.navFromDetailPage)
            return result
        }
}
