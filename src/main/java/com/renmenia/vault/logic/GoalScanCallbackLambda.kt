/*
 * Turns an edited goal amount into a partial UI update. It stores the parsed amount on the view
 * model, recomputes whether saving is allowed, picks a text colour from the amount's sign and
 * clears the initial-state flag. The returned copy changes only the amount colour and the add-goal
 * button flag.
 */
package com.renmenia.vault.logic

import com.renmenia.core.data.Money
import com.renmenia.core.extentions.cleanAmount as sanitize
import com.renmenia.vault.presentation.goal.GoalEvent
import com.renmenia.vault.presentation.goal.VaultAddOrEditGoalUiState
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class GoalScanCallbackLambda(
    private val viewModel: VaultAddOrEditGoalViewModel,
    private val event: GoalEvent.EditGoalAmount,
) {
    suspend fun invoke(state: VaultAddOrEditGoalUiState): VaultAddOrEditGoalUiState {
        // Text that does not parse after sanitizing becomes zero rather than failing, and this is
        // assigned before isSaveEnabled() runs on the next line.
        viewModel.newGoalAmount = Money(event.amount.sanitize().toBigDecimalOrNull() ?: BigDecimal.ZERO)
        val saveEnable = viewModel.isSaveEnabled()
        // Null, empty or unparseable input all give zero. For example, "12.50" gives 12.50, while
        // "" gives 0.
        val amount =
            (if (event.amount.isNullOrEmpty() || event.amount.sanitize().isEmpty()) BigDecimal(
                0.0
            ) else (event.amount.sanitize().toBigDecimalOrNull() ?: BigDecimal.ZERO))

        val localCurrency: Currency = Currency.getInstance(Locale.US)

        // Only a strictly positive amount gets the normal colour, so zero and negative values show
        // the error colour.
        val color =
            if (amount.signum() > 0) viewModel.theme.amountTextColor else viewModel.theme.errorTextColor

        viewModel.isInitialState = false

        return state.copy(
            amountTextColor = color,
            addGoalBtnEnable = saveEnable
        )
    }

}
