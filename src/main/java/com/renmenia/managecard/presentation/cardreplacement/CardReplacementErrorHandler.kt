/*
 * Turns a failed replacement request into an error modal. It first picks a description and a title
 * from the error codes and an analytics event name from the codes and card state. It then reports
 * the failure and refreshes the card account when the flow came from editing the address. Finally
 * it shows one of three modal forms: a message-only modal for temp perso approved or NPNR
 * accounts, a buttonless modal for damaged cards, or a modal with a button whose completion is a
 * CardReplacementRetryAction.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.usecase.GetCanActiveCardLast4PanUseCase
import com.renmenia.greendotmobilesdk.StringRes

internal class CardReplacementErrorHandler(
    private val fragment: CardReplacementAPIFlowFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        with(fragment) {
            // The first matching code wins, so a state carrying several codes gets the description
            // of the earliest branch. Code 400512 gets an empty description because the title
            // below carries its text.
            val description = when {
                state.containsErrorCode(400519) ->
                    getString(StringRes.card_replace_error_account_closed)

                state.containsErrorCode(400514) ->
                    getString(StringRes.card_replace_error_not_current)

                state.containsErrorCode(400516) ->
                    getString(StringRes.card_replace_error_fraud)

                state.containsErrorCode(400520) ->
                    getString(StringRes.card_replace_error_account_locked)

                state.containsErrorCode(400504) -> getString(StringRes.card_replace_error_too_frequently)

                state.containsErrorCode(400517) -> getString(StringRes.card_replace_error_wrong_address)

                state.containsErrorCode(400515) -> getString(StringRes.card_replace_error_reported_lost)

                state.containsErrorCode(400502) ->
                    getString(StringRes.card_lost_error_message)

                state.containsErrorCode(400512) -> ""

                else -> getString(StringRes.card_replace_error_generic)
            }
            // The ignorable check beats 400512. In the fallback, the generic title is kept only
            // when the description is the generic text and is otherwise null. For example, 400519
            // gives the account-closed description with a null title.
            val title = if (viewModel.isIgnorableError(state)) {
                getString(StringRes.card_replace_ineligible_title)
            } else if (state.containsErrorCode(400512)) {
                getString(StringRes.card_lost_stolen_time_limit)
            } else {
                getString(StringRes.generic_error_title).takeIf { description == getString(StringRes.card_replace_error_generic) }
            }

            // The failure is reported with the error code text before any refresh or modal.
            trackReplacementResult(
                success = false,
                failureReason = state.getErrorCodeText()
            )

            // An ignorable error on a damaged card comes first. Codes 400502 or 400512, or a LOST
            // or STOLEN loss type, come next. Every other case counts as a damaged-card failure.
            val errorEvent = when {
                viewModel.isIgnorableError(state) && isDamaged -> "CardDamaged_Ineligible"
                state.containsErrorCode(
                    400502,
                    400512
                ) || cardLossType == CardLossType.LOST || cardLossType == CardLossType.STOLEN -> {
                    "CardLostStolen_Failed"
                }

                else -> "CardDamaged_Failed"
            }

            if (isFromEditAddress) {
                refreshCardAccount()
            }

            // These accounts get a modal whose title is the message. The description and title
            // built above are unused on this path, but errorEvent is still sent.
            if (eligibilityViewModel.isTempPersoApprovedAccount(cardAccountIdentifier) ||
                eligibilityViewModel.isNpnrAccount(cardAccountIdentifier)
            ) {
                // The cached FAQ phone number is preferred. The hotline string resource fills in
                // when the cache or its number is null.
                val customerSupportNumber: String? =
                    ContactUsUseCase.cachedFaq?.carePhoneNumber ?: resources.getString(
                        StringRes.customer_hotline_number
                    )
                val message = when {
                    state.containsErrorCode(400512) -> {
                        // cachedCanActivate is compared with true and with false, so a null value
                        // falls through to the time-limit text, as an account that is only NPNR
                        // does.
                        if (eligibilityViewModel.isTempPersoApprovedAccount(cardAccountIdentifier) && GetCanActiveCardLast4PanUseCase.cachedCanActivate == true) {
                            getString(
                                StringRes.card_hotline_error_message,
                                customerSupportNumber
                            )
                        } else if (eligibilityViewModel.isTempPersoApprovedAccount(cardAccountIdentifier) && GetCanActiveCardLast4PanUseCase.cachedCanActivate == false) {
                            getString(StringRes.card_delivered_error_message)
                        } else {
                            getString(StringRes.card_lost_stolen_time_limit)
                        }
                    }

                    state.containsErrorCode(400502) -> {
                        getString(StringRes.card_lost_error_message)
                    }

                    else -> getString(StringRes.card_lost_stolen_other_error)
                }
                CardReplacementAPIFlowFragment.showModal(
                    fragment,
                    title = message,
                    eventName = errorEvent
                )
            } else {
                // Damaged cards get the title and description with no button text and no
                // completion callback, and the title may be null here.
                if (fragment.isDamaged) {
                    CardReplacementAPIFlowFragment.showModal(
                        fragment,
                        title = title,
                        errorMessage = description,
                        eventName = errorEvent,
                    )
                } else {
                    // Other cards get a button. A null title becomes empty. The retry action
                    // navigates back to manage card for 400512 and shows the replacement message
                    // for any other code.
                    CardReplacementAPIFlowFragment.showModal(
                        fragment,
                        title = title ?: "",
                        errorMessage = description,
                        eventName = errorEvent,
                        buttonText = getString(StringRes.error_modal_button),
                        onComplete = CardReplacementRetryAction(
                            showRetry = state.containsErrorCode(400512),
                            fragment = fragment
                        )
                    )
                }
            }
        }
    }
}
