/*
 * Picks the success outcome for a replacement request. The first true branch wins. Lost, stolen or
 * damaged cards with the LostStolenCashOut feature on come first: secured credit cards get the
 * shared modal, and all others navigate to the cash modal result destination. Then come lost or
 * stolen cards without the feature, with a restricted modal for NPNR accounts. Damaged cards,
 * secured credit cards whose loss type is LOST, and a default "ordered" modal follow. Most
 * branches end by showing the replacement message or returning to manage card through the small
 * callback classes in this package.
 */
package com.renmenia.managecard.presentation.cardreplacement

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonui.components.modal.ModalResultDialogParams
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.presentation.cashpick.CashModalResultFragment

/**
 * Shows the outcome modal once a card replacement request has succeeded.
 */
internal class CardReplacementPromptAction(
    private val fragment: CardReplacementAPIFlowFragment
) : () -> Unit {
    override fun invoke() {
        // Because order decides, a damaged card with the feature off skips the first branch. It
        // reaches the isDamaged branch only if isLostOrStolen is false.
        when {
            (fragment.isLostOrStolen || fragment.isDamaged) && fragment.isFeatureEnabled(
                FeatureKey.LostStolenCashOut,
                fragment.cardAccountIdentifier,
                false
            ) -> {
                // Secured credit cards use the shared showModal with no completion callback and
                // never navigate to the cash modal result destination.
                if (fragment.isSecuredCreditCard) {
                    fragment.apply {
                        CardReplacementAPIFlowFragment.showModal(
                            fragment,
                            title = getString(StringRes.card_replacement_success_title),
                            errorMessage = if (fragment.isDamaged) getString(StringRes.card_replacement_damaged_message) else getString(
                                StringRes.card_replacement_lost_message
                            ),
                            buttonText = getString(StringRes.success_modal_button),
                            style = ModalStyle.ALTERNATE
                        )
                    }
                } else {
                    fragment.apply {
                        val title = getString(StringRes.card_replacement_success_title)
                        val message = if (fragment.isDamaged) {
                            getString(StringRes.card_replacement_damaged_message)
                        } else {
                            getString(StringRes.card_replacement_lost_message)
                        }
                        // This callback returns to manage card. It is handed over through a static
                        // field on CashModalResultFragment, not through the navigation bundle.
                        val onPrimaryBtnClick = ReturnToManageCardAction(fragment)
                        val navController = findNavController()
                        val destinationId = ViewIds.cash_modal_result
                        // Fragment.activity is null while the fragment is detached, so the bundle
                        // and callback are only built when it is attached.
                        val context: Context? = activity
                        var args: Bundle? = null
                        // The result modal is only prepared while the fragment is attached
                        if (context != null) {
                            val pageViewEventName = viewModel.getCardLossSuccessEvent(cardLossType)
                            val style = ModalStyle.ALTERNATE
                            val primaryBtnText = context.getString(StringRes.success_modal_button)
                            // The parameters are positional: style resource id, title, message,
                            // null, page-view event, primary button text, then four nulls.
                            args = bundleOf(
                                "modal_result_param_key" to ModalResultDialogParams(
                                    style.resId,
                                    title,
                                    message,
                                    null,
                                    pageViewEventName,
                                    primaryBtnText,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            )
                            // When context is null this assignment is skipped, and the static
                            // field keeps whatever it held before.
                            CashModalResultFragment.reportLostCallback = onPrimaryBtnClick
                        }
                        // Navigation runs even when args stayed null because no activity was
                        // available.
                        navController.navigate(destinationId, args)
                    }
                }
            }

            fragment.isLostOrStolen -> {
                // NPNR accounts get a restricted title with no message and no page-view event, and
                // ExitFlowAction as the completion.
                if (fragment.eligibilityViewModel.isNpnrAccount(fragment.cardAccountIdentifier)) {
                    CardReplacementAPIFlowFragment.showModal(
                        fragment,
                        title = fragment.getString(StringRes.card_replacement_restricted_title),
                        buttonText = fragment.getString(StringRes.success_modal_button),
                        style = ModalStyle.ALTERNATE,
                        onComplete = ExitFlowAction(fragment)
                    )
                } else {
                    // The event is logged before the result modal is shown.
                    fragment.viewModel.logEvent("ManageCard_SendaNewCard")
                    fragment.requireActivity().showModalResult(
                        style = ModalStyle.ALTERNATE,
                        title = fragment.getString(StringRes.card_replacement_success_title),
                        message = fragment.getString(StringRes.card_replacement_lost_message),
                        pageViewEventName = fragment.viewModel.getCardLossSuccessEvent(fragment.cardLossType),
                        buttonText = fragment.getString(StringRes.success_modal_button),
                        primaryCallback = ExitFlowAction(fragment)
                    )
                }
            }

            // Damaged cards without the cash-out feature get a fixed "CardDamaged_Success" event
            // and no completion callback.
            fragment.isDamaged -> {
                CardReplacementAPIFlowFragment.showModal(
                    fragment,
                    title = fragment.getString(StringRes.card_replacement_success_title),
                    errorMessage = fragment.getString(StringRes.card_replacement_damaged_message),
                    eventName = "CardDamaged_Success",
                    buttonText = fragment.getString(StringRes.success_modal_button),
                    style = ModalStyle.ALTERNATE,
                )
            }

            // Only reached when isLostOrStolen and isDamaged are both false, so this test
            // rests on cardLossType alone.
            fragment.isSecuredCreditCard && fragment.cardLossType == CardLossType.LOST -> {
                // Unlike the other result modals, no page-view event name is passed here.
                fragment.requireActivity().showModalResult(
                    style = ModalStyle.ALTERNATE,
                    title = fragment.getString(StringRes.card_replacement_success_title),
                    message = fragment.getString(StringRes.card_replacement_lost_message),
                    buttonText = fragment.getString(StringRes.success_modal_button),
                    primaryCallback = ExitFlowOnLostCardAction(fragment),
                )
            }

            else -> {
                // The default shows the "ordered" title with no message and exits through
                // ExitFlowOnDismissAction.
                fragment.viewModel.logEvent("ManageCard_SendaNewCard")
                fragment.requireActivity().showModalResult(
                    style = ModalStyle.ALTERNATE,
                    title = fragment.getString(StringRes.card_replacement_ordered_title),
                    pageViewEventName = fragment.viewModel.getCardLossSuccessEvent(fragment.cardLossType),
                    buttonText = fragment.getString(StringRes.success_modal_button),
                    primaryCallback = ExitFlowOnDismissAction(fragment)
                )
            }
        }
    }
}
