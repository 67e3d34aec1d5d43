/*
 * Handles the two outcomes of an autopay save request. AutoPaySaveErrorHandler hides progress and
 * shows an error modal whose title depends on whether the view model is editing.
 * AutoPayEditSavedHandler hides progress and builds a success modal from view-model state: payment
 * option, amount, due text and source labels. Its Done button navigates up or finishes toward
 * ViewIds.autoPayReturnDestination.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayResponse
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.ViewIds

internal class AutoPaySaveErrorHandler(private val fragment: SCCAutoPayFragment) :
    (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        // A null isEdit value counts as setup, not edit.
        val managing = fragment.viewModel.isEdit.value ?: false
        val message = if (managing) fragment.getString(StringRes.scc_autopay_edit_error_title) else fragment.getString(StringRes.scc_autopay_setup_error_title)
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = message,
            message = fragment.getString(StringRes.scc_autopay_error_message),
            buttonText = fragment.getString(StringRes.scc_dialog_primary_button),
            primaryCallback = NoOpAction
        )
    }
}

class AutoPayEditSavedHandler(
    private val fragment: SCCAutoPayFragment
) : Function1<SccAutoPayResponse, Unit> {
    override fun invoke(response: SccAutoPayResponse) {
        fragment.hideProgress()
        // Other-amount payments report a three-day processing time; every other option reports one
        // day.
        val processingTime = if (fragment.viewModel.isOtherAmount) {
            fragment.getString(StringRes.auto_pay_processing_time, "3 days")
        } else {
            fragment.getString(StringRes.auto_pay_processing_time, "1 day")
        }
        // Only an explicit true isEdit selects the updated title; false or null shows the saved
        // title.
        val title = if (fragment.viewModel.isEdit.value == true) {
            fragment.getString(StringRes.auto_pay_updated_title)
        } else {
            fragment.getString(StringRes.auto_pay_saved_title)
        }
        // An unrecognised payment option gives an empty prefix. For otherAmount, the amount string
        // is formatted with grouping and two decimals, so 1234.5 becomes 1,234.50.
        val amountText = when (fragment.viewModel.paymentOption) {
            "otherAmount" -> fragment.getString(
                StringRes.auto_pay_success_before_other,
                AmountFormats.formatWithPattern(fragment.viewModel.amountString, "###,##0.00")
            )
            "statementBalance" -> fragment.getString(StringRes.auto_pay_success_before_state)
            "minimumPayment" -> fragment.getString(StringRes.auto_pay_success_before_min)
            "currentBalance" -> fragment.getString(StringRes.auto_pay_success_before_current)
            else -> ""
        }
        // The sentence is built as prefix + due text + " from " + source title + subtitle + "."; a
        // null LiveData value is concatenated as the literal text null.
        val description = amountText + fragment.viewModel.amountDueText.value + " from " +
            fragment.viewModel.sourceTitle.value + fragment.viewModel.sourceSubtitle.value + "."
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = title,
            message = description,
            subMessage = processingTime,
            buttonText = fragment.getString(StringRes.modal_done_button),
            primaryCallback = {
                AndroidUtils.navigateUpOrFinish(fragment, ViewIds.autoPayReturnDestination, false)
            }
        )
    }
}
