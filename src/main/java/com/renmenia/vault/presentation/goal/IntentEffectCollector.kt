/*
 * Maps each GoalSideEffect to a one-off UI action: a modal, the calendar dialog, error handling,
 * or setting the amount field. Modal buttons are wired to this package's small action classes, so
 * a press leads to navigation, a survey action or a further dialog. ShowDeleteGoalDialog does
 * nothing.
 */
package com.renmenia.vault.presentation.goal

import androidx.core.os.bundleOf
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.VaultIcons
import com.renmenia.vault.presentation.views.VaultCalendarDialog
import com.renmenia.vault.util.handleUnknownError
import com.renmenia.vault.util.showErrorDialog
import kotlinx.coroutines.flow.FlowCollector

class IntentEffectCollector(private val fragment: VaultAddOrEditGoalFragment) : FlowCollector<GoalSideEffect> {
    override suspend fun emit(value: GoalSideEffect) {
        when (value) {
            is GoalSideEffect.CloseScreen -> fragment.showErrorDialog()
            is GoalSideEffect.NavigateBack -> fragment.handleUnknownError(ShowDiscardDialogAction(fragment))
            is GoalSideEffect.SetInitGoalAmount -> fragment.binding.amountField.setText(value.amount)
            is GoalSideEffect.ShowAddVaultSuccessDialog -> {
                // The icon is looked up in VaultIcons by the effect's vault icon key and falls
                // back to the default vault icon when the key has no entry. The title is formatted
                // with the effect's title arguments, spread as varargs. The secondary button
                // continues the survey, and the primary button opens transfer for the new vault.
                fragment.requireActivity().showModalResult(
                    style = ModalStyle(
                        VaultIcons.iconResIds[value.vaultIconKey] ?: ResourceIds.ic_vault_default
                    ),
                    title = fragment.getString(value.title, *value.titleArgs.toTypedArray()),
                    message = fragment.getString(StringRes.addVaultSuccessMessage),
                    buttonText = fragment.getString(StringRes.addVaultSuccessPrimaryButton),
                    cancelButtonText = fragment.getString(StringRes.addVaultSuccessSecondaryButton),
                    secondaryCallback = ContinueSurveyAction(fragment),
                    primaryCallback = NavigateToVaultAction(fragment, value)
                )
            }

            is GoalSideEffect.ShowAddOrEditGoalFailDialog -> {
                // The fail dialog is wrapped in ShowErrorDialogAction and handed to
                // handleUnknownError instead of being shown directly.
                fragment.handleUnknownError(ShowErrorDialogAction(fragment, value))
            }

            is GoalSideEffect.ShowAddOrEditGoalSuccessDialog -> {
                fragment.requireActivity().showModalResult(
                    style = ModalStyle.ALTERNATE,
                    title = fragment.getString(value.title),
                    message = fragment.getString(value.message, *value.messageArgs.toTypedArray()),
                    buttonText = fragment.getString(StringRes.goalSuccessDialogButton),
                    primaryCallback = HideKeyboardAction(fragment)
                )
            }

            // Only a vault's goal being edited is asked about (the add page's skip, the one button that sends
            // DeleteGoal, shows in add mode alone, where the vault is opened without a goal instead).
            is GoalSideEffect.ShowDeleteGoalDialog -> Unit
            is GoalSideEffect.ShowCalendar -> {
                val dialog = VaultCalendarDialog()
                // The initially selected date goes in as the VaultCalendarDialogArg argument. The
                // dialog is shown on the child fragment manager, where CalendarIntentFlowCollector
                // registers its result listener.
                dialog.arguments = bundleOf(
                    "VaultCalendarDialogArg" to value.initSelectDate
                )
                dialog.show(
                    fragment.childFragmentManager,
                    "VaultCalendarDialog"
                )
            }
        }
    }
}
