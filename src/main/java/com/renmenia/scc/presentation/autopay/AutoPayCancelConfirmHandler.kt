/*
 * Reacts to a confirmation flag. A null flag is ignored, and false goes straight to
 * checkAutoPayEligibility. True first checks that the recurring payment's source account still
 * appears among the view model's payment sources. If it does, or no recurring payment exists,
 * eligibility is checked; otherwise an error modal offers ShowConfirmDialogAction or
 * NavigateUpOnCancelAction.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.config.AppConfig
import com.renmenia.greendotmobilesdk.StringRes

internal class AutoPayCancelConfirmHandler(private val fragment: SCCAutoPayFragment) :
    (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (it ?: return) {
            fragment.apply {
                val model = viewModel
                val source = recurringPaymentInfo
                // Example: a source id X with payment sources [Y, Z] gives false and shows the
                // modal; a null recurringPaymentInfo counts as available.
                val isSourceAvailable = source == null || model.paymentSources.any { x -> x.id == source.sourceaccountidentifier }
                if (isSourceAvailable) checkAutoPayEligibility() else {
                    // The modal is kept in the fragment's modalDialog, and dismissOnPrimary is
                    // false, so ShowConfirmDialogAction decides what follows the primary button.
                    modalDialog = requireActivity().showModalResult(
                        style = ModalStyle.ERROR,
                        title = getString(StringRes.scc_autopay_source_unavailable_title),
                        message = getString(StringRes.scc_autopay_source_unavailable_message, AppConfig.baseUrl),
                        buttonText = getString(StringRes.scc_dialog_primary_button),
                        cancelButtonText = getString(StringRes.scc_dialog_secondary_button),
                        primaryCallback = ShowConfirmDialogAction(this),
                        secondaryCallback = NavigateUpOnCancelAction(this)
                    ).apply { dismissOnPrimary = false }
                }
            }
        } else fragment.checkAutoPayEligibility()
    }
}
