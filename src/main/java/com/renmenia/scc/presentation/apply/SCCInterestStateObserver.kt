/*
 * Reacts to the states of a card application on the interest screen: loading marks the fragment as
 * submitting, while error or success clears that flag, records the outcome on acquisitionEvent,
 * refreshes the account status and shows a result modal whose button closes the activity. Error
 * texts are chosen by error code, with 1304008 and 1304021 getting their own messages. On success
 * the button first posts an UPDATE_TILES event to the shared event bus.
 */
package com.renmenia.scc.presentation.apply

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.R

class SCCInterestStateObserver(val fragment: SCCInterestFragment) : (UiState<*>) -> Unit {
    override fun invoke(uiState: UiState<*>) {
        fragment.handleUiState(uiState,
            onLoading = {
                with(fragment) {
                    // Kept set while the request is in flight, until a success or error arrives.
                    isSubmitting = true
                }
            },
            onErrorState = {
                with(fragment) {
                    isSubmitting = false
                    // acquisitionEvent is nullable; when it is null the result and the error code
                    // are not recorded.
                    acquisitionEvent?.resultsApplication = "failed"
                    acquisitionEvent?.code = it.getErrorCodeText()
                }
                val (style, titleRes) = if (it.containsErrorCode(1304008)) {
                    Pair(ModalStyle.ALTERNATE, R.string.gd_sdk_scc_apply_card_under_review_title)
                } else {
                    Pair(ModalStyle.ERROR, R.string.gd_sdk_scc_apply_error_title)
                }
                val (messageRes, positiveButton) = if (it.containsErrorCode(1304008)) {
                    R.string.gd_sdk_scc_apply_card_under_review_body to R.string.gd_sdk_commonui_done
                } else if (it.containsErrorCode(1304021)) {
                    R.string.gd_sdk_scc_apply_card_failed_ability_to_pay to R.string.gd_sdk_scc_ok
                } else {
                    R.string.gd_sdk_scc_generic_error_content to R.string.gd_sdk_scc_ok
                }
                with(fragment) {
                    // The id comes from the first cached SCC account; with no cached response or
                    // no accounts it falls back to an empty string.
                    fetchAccountStatus(
                        aId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                            ?: ""
                    )
                    // The primary button finishes the host activity, and does nothing if the
                    // fragment is no longer attached to one.
                    requireActivity().showModalResult(
                        style = style,
                        title = getString(titleRes),
                        message = getString(messageRes),
                        buttonText = getString(positiveButton),
                        primaryCallback = {
                            activity?.finish()
                        })
                    hideProgress()
                    // Recorded on failure too; here it runs after hideProgress, while the success
                    // branch calls it first.
                    recordTapApply()
                }

            },
            onSuccess = { response ->
                with(fragment) {
                    fetchAccountStatus(
                        aId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                            ?: ""
                    )
                    isSubmitting = false
                    acquisitionEvent?.resultsApplication = "success"
                    // configValue is formatted into the success title string.
                    requireActivity().showModalResult(style = ModalStyle.ALTERNATE,
                        title = getString(R.string.gd_sdk_scc_apply_success_title, configValue),
                        message = getString(R.string.gd_sdk_scc_apply_success_body),
                        buttonText = getString(R.string.gd_sdk_commonui_done),
                        primaryCallback = {
                            // Ask listeners on the event bus to refresh the tiles
                            val event = UiUpdateEvent.UPDATE_TILES
                            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                                .postEvent(UiUpdateEvent::class.java.name, event, 0L)
                            activity?.finish()
                        })
                    recordTapApply()
                    hideProgress()
                }

            })
    }

}
