/*
 * Row models for the vault detail list: one header row with the vault's savings, goal and due
 * date, and transaction item rows.
 */
package com.renmenia.vault.presentation.detail

import java.math.BigDecimal

sealed class DetailUi {
    data class HeaderUi(
        val vaultId: String,
        val iconRes: Int,
        val vaultSaving:BigDecimal,
        val vaultName: String,
        val isShowGoalProcess: Boolean,
        val goalAmount: BigDecimal,
        val isShowDueData: Boolean,
        val goalDueDate: String,
        val isDue: Boolean,
    ) : DetailUi()
    /**
     * Every field has a default, so a placeholder row can be built by setting only isEmptyUi or
     * isErrorUi and leaving the transaction fields null; amounts here are strings, unlike the
     * header's BigDecimal.
     */
    data class ItemUi(
        val isEmptyUi: Boolean = false,
        val isErrorUi: Boolean = false,
        val transactionId: String? = null,
        val transactionName : String? = null,
        val transactionDate : String? = null,
        val transactionAmount : String? = null,
        val amountColor : String? = null,
        val icon : Int? = null,
        val hasTopCorner : Boolean = false,
        val hasBottomCorner : Boolean = false
    ):DetailUi()
}
