/*
 * Handles a successful add-card response. It hides progress, starts a balance refresh in the view
 * model's scope, and shows the success modal, whose button runs AddCardSuccessAction. It then
 * reports that the success modal was shown.
 */
package com.renmenia.linkaccount.presentation.debitcard

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.externalcards.AddExternalCardsResponse
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.security.fraud.AnalyticsEvent
import kotlinx.coroutines.launch

internal class ResponseSuccessHandler(private val fragment: LinkDebitCardDetailsFragment) : (AddExternalCardsResponse) -> Unit {
    override fun invoke(p1: AddExternalCardsResponse) {
        fragment.hideProgress()
        val viewModel = fragment.viewModel
        // The refresh is launched, not awaited, so the modal shows at once and the refresh is tied
        // to the view model's lifetime, not the fragment's.
        viewModel.viewModelScope.launch {
            RefreshAccountBalanceCoroutine(viewModel).invoke()
        }
        val context = fragment.requireActivity()
        val title = fragment.getString(StringRes.linkDebitCardSuccessTitle)
        // A caller can override the button label through this argument; if it is absent, the
        // default success text is used.
        val buttonText = fragment.arguments?.getString("destination_link_debit_card_success_button_text") ?: fragment.getString(StringRes.successDialogButton)
        // No message is passed here, unlike the error modal; only the style, title, button text
        // and callback are set.
        context.showModalResult(
            style = ModalStyle.ALTERNATE,
            title = title,
            buttonText = buttonText,
            primaryCallback = AddCardSuccessAction(fragment),
        )
        AnalyticsEvent.AddDebitCard_State_ResponseSuccessShown.report()
    }
}
