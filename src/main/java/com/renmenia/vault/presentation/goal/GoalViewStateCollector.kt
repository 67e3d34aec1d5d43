/*
 * Writes each VaultAddOrEditGoalUiState onto the fragment's binding and switches the progress
 * indicator.
 */
package com.renmenia.vault.presentation.goal

import android.view.View
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.ThemeBindingAdapters
import kotlinx.coroutines.flow.FlowCollector

class GoalViewStateCollector(private val fragment: VaultAddOrEditGoalFragment) : FlowCollector<VaultAddOrEditGoalUiState> {
    override suspend fun emit(value: VaultAddOrEditGoalUiState) {
        fragment.binding.apply {
            // A resource id of 0 means no text, so getString is skipped and the view keeps the
            // text it already had.
            if (value.title != 0) {
                this.errorText.text = fragment.getString(value.title)
            }
            if (value.pageName != 0) {
                this.toolbar.title = fragment.getString(value.pageName)
            }
            if (value.rightButtonText != 0) {
                this.confirmButton.text = fragment.getString(value.rightButtonText)
            }
            this.subtitleText.visibility =
                if (value.subContentVisible) View.VISIBLE else View.GONE
            this.cancelButton.visibility =
                if (!value.leftButtonVisible) View.GONE else View.VISIBLE
            // With no goal date, the label shows the goal-date hint string instead.
            this.labelText.text = value.goalDate ?: fragment.getString(StringRes.goalDateHint)
            this.confirmButton.isEnabled = value.addGoalBtnEnable
            ThemeBindingAdapters.bindTextColor(
                this.amountField,
                value.amountTextColor
            )
            // Every emission sets the loading state, so a state with isShowLoading false calls
            // hideProgress.
            if (value.isShowLoading)
                fragment.showProgress()
            else
                fragment.hideProgress()
        }
    }
}
