/*
 * Handles a successful payment result. It posts tile and transaction-list update events on the
 * shared event bus, calls showCureFlow with a reload action, and runs any bottom dialog's action.
 * It then picks a result modal in order. A non-blank ACH public token on the selected card gives a
 * relink error modal. Otherwise a payment dated today gives a today modal, whose text and reload
 * callback differ for other-amount payments. Anything else gives a scheduled-payment modal. Every
 * branch except the relink one also records the results page view and calls showSuccessModal.
 */
package com.renmenia.scc.presentation.payment

import android.os.Bundle
import com.renmenia.commonapi.domain.model.securedcreditcard.SccTransactionResult
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.DashboardEvent
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.ApplicationProvider

internal class PaymentResultHandler(
    private val fragment: SCCPaymentFragment
) : (SccTransactionResult) -> Unit {

    override fun invoke(result: SccTransactionResult) {
        showSuccessAction(result)
    }

    /**
     * The body runs with the fragment as receiver, so getString, requireActivity, viewModel,
     * bottomDialog and modalDialog all refer to the fragment's members; the result parameter
     * itself is never read.
     */
    private fun showSuccessAction(it: SccTransactionResult): Unit = with(fragment) {
        val updateTiles = DashboardEvent.UPDATE_TILES
        // The event is posted under DashboardEvent's class name, so only consumers keyed by that
        // name receive UPDATE_TILES.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(DashboardEvent::class.java.name, updateTiles, 0L)
        showCureFlow(
            onComplete = ReloadPaymentAction(fragment)
        )
        bottomDialog?.onAction()
        val bundle = Bundle()
        val achPublicToken = viewModel.selectedCard?.achPublicToken
        // isNullOrBlank treats a null card, a null token, an empty token and a whitespace-only
        // token alike, so any of these skips the relink modal and goes to the date checks.
        val hasAchToken = !achPublicToken.isNullOrBlank()

        // Refresh transaction history
        val updateTransactionList = UiUpdateEvent.UPDATE_SCC_TRANSACTION_LIST
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(UiUpdateEvent::class.java.name, updateTransactionList, 0L)

        // Check for migration card or ACH issues
        if (hasAchToken) {
            // A null selected card or a null migration flag counts as non-migration and keeps the
            // generic credentials-changed title and relink message.
            val isMigration = viewModel.selectedCard?.migration ?: false

            var title = getString(StringRes.accountCredentialsChanged)
            var message = getString(StringRes.accountCredentialsRelink)
            if (isMigration) {
                val selectedSource = viewModel.selectedSource

                // For migration cards the title names the first ACH source whose accountIdentifier
                // equals selectedSourceId, filled with its name and last four digits. If no source
                // matches, or the application or the source list is null, the title becomes an
                // empty string.
                title = selectedSource?.sources?.filter { account ->
                    account.type == "ach" && account.accountIdentifier == viewModel.selectedSourceId
                }?.firstOrNull()?.let { account ->
                    ApplicationProvider.application?.getString(
                        StringRes.paymentSourceLast4,
                        account.name,
                        account.last4Digits
                    )
                } ?: ""

                message = getString(StringRes.transferRelinkDescription)
            }

            // The relink button gets the same token checked above, and shouldRefresh is true only
            // for migration cards.
            val successAction = OpenRouteAction(
                fragment = fragment,
                token = achPublicToken,
                shouldRefresh = isMigration
            )

            val successModal = requireActivity().showModalResult(
                style = ModalStyle.ERROR,
                title = title,
                message = message,
                buttonText = getString(StringRes.relinkButton),
                cancelButtonText = getString(StringRes.dismissButton),
                primaryCallback = successAction
            )
            // Only the relink modal is kept in modalDialog; the today and scheduled branches
            // discard the value showModalResult returns.
            modalDialog = successModal
        } else if (viewModel.isPaymentDateToday()) {
            // isOtherAmount is true when the last source tapped in PaymentSourceAdapter had type
            // 1.
            if (viewModel.isOtherAmount) {
                requireActivity().showModalResult(
                    style = ModalStyle.ALTERNATE,
                    title = getString(StringRes.otherAmountTodayTitle),
                    message = getString(StringRes.otherAmountTodayBody),
                    buttonText = getString(StringRes.okButton),
                    primaryCallback = ReloadFragmentActionAlt(fragment)
                )
                viewModel.trackPageView("SCC_payment_results")
                showSuccessModal()
            } else {
                requireActivity().showModalResult(
                    style = ModalStyle.ALTERNATE,
                    title = getString(StringRes.paymentTodayTitle),
                    message = getString(StringRes.paymentTodayBody),
                    buttonText = getString(StringRes.okButton),
                    primaryCallback = ReloadFragmentAction(fragment)
                )
                showSuccessModal()
                viewModel.trackPageView("SCC_payment_results")
            }
        } else {
            // Scheduled payment success
            requireActivity().showModalResult(
                style = ModalStyle.NEUTRAL,
                title = getString(StringRes.paymentScheduledTitle),
                message = getString(
                    StringRes.paymentScheduledBody,
                    AmountFormats.formatWithPattern(
                        viewModel.amount.value,
                        "###,##0.00"
                    ),
                    viewModel.dateText.value
                ),
                subMessage = getString(StringRes.paymentScheduledFootnote),
                buttonText = getString(StringRes.okButton),
                primaryCallback = ReloadFragmentActionOther(fragment)
            )
            // The scheduled body above fills in viewModel.amount with the pattern ###,##0.00,
            // which groups thousands and keeps two decimals, so 1234.5 would read 1,234.50. It is
            // followed by the current dateText.
            viewModel.trackPageView("SCC_payment_results")
            showSuccessModal()
        }
    }
}
