/*
 * One row of the landing list. ItemType marks it as an enabled add row, a disabled add row, or a
 * vault row. Vault details sit in realItemUiModel, which may be null.
 */
package com.renmenia.vault.presentation.landing

import java.math.BigDecimal

data class VaultLandingItemUiModel(
    val itemType: ItemType,
    val realItemUiModel: RealItemUiModel?,
) {
    enum class ItemType {
        ITEM_ADD_ENABLE,
        ITEM_ADD_DISABLE,
        ITEM_VAULT
    }

    data class RealItemUiModel(
        val vaultId: String,
        val iconRes: Int,
        val vaultName: String,
        val vaultSaving: BigDecimal,
        val isShowGoalProcess: Boolean,
        val goalAmount: BigDecimal,

        val isShowDueData: Boolean,
        val goalDueDate: String,
        val isDue: Boolean,
    )
}
