/*
 * Describes the navigation action from the landing screen to the vault detail screen. Each read of
 * arguments builds a new Bundle with the vault id under the key vaultId.
 */
package com.renmenia.vault.presentation.landing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.R

data class ActionVaultLandingToVaultDetail(val vaultId: String) : NavDirections {
    override val actionId: Int = R.id.action_vault_landing_to_vault_detail
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("vaultId", this.vaultId)
            return result
        }
}
