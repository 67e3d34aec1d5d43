/*
 * Payment error callback that first dismisses the confirm sheet through bottomDialog. It then
 * posts a payment-failed verification result on the application event bus and shows an error modal
 * with the view model's status title and message. Last, it records a results page view.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.VerificationResult
import com.renmenia.greendotmobilesdk.StringRes
import kotlin.Unit

class PaymentFailureHandler(
    private val fragment: SCCPaymentFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        // ConfirmPaymentAction sets bottomDialog before launching the payment, and a null value
        // skips the dismissal.
        fragment.bottomDialog?.onAction()
        // Broadcast the failed payment through the application-scoped event bus
        FlowStoreOwner.viewModelProvider
            .get(EventBusCore::class.java)
            .postEvent(VerificationResult::class.java.getName(), VerificationResult.PAYMENTFAILED, 50)
        // getPaymentStatusMessage is read twice. Its first value is used as a string resource id,
        // and its second is cast to String, which throws if it holds another type.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = fragment.resources.getString(
                fragment.viewModel.getPaymentStatusMessage().first
            ),
            message = fragment.viewModel.getPaymentStatusMessage().second as String,
            buttonText = fragment.getString(StringRes.scc_payment_result_button),
            cancelCallback = NoOpDialogAction
        )
        fragment.viewModel.trackPageView("SCC_payment_results")
    }
}
