/*
 * Turns a successful activation into update events and a confirmation modal for
 * EnteringCardDetailsFragment. It always posts tile and activate-card update events first, then
 * chooses the modal. For SCC cards it checks the cached secured-card accounts for an ongoing
 * funding state; for other cards it checks whether multiple cards were confirmed. Each modal's
 * positive button maps to an action object. The handler finishes by logging success and tracking
 * the activation with no error state.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import com.renmenia.banktransfer.logic.sendRouteEvent
import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAccount
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes

internal class ActivationSuccessHandler(private val fragment: EnteringCardDetailsFragment) :
    (ActivateCardResponse) -> Unit {
    override operator fun invoke(response: ActivateCardResponse) {
        sendRouteEvent(
                UiUpdateEvent::class.java,
                "T::class.java.name",
                UiUpdateEvent.UPDATE_TILES,
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
                UiUpdateEvent.UPDATE_TILES,
                0L
        )
        sendRouteEvent(
                UiUpdateEvent::class.java,
                "T::class.java.name",
                UiUpdateEvent.ACTIVATE_CARD,
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
                UiUpdateEvent.ACTIVATE_CARD,
                0L
        )

        if (fragment.isSccType) {
            val sccAccountList = ArrayList<SccAccount>()

            // Reads the shared cached cards response; when it is null the list stays empty, so the
            // later funding check sees no account.
            val mSecuredCreditCardResponse = SecuredCreditCardRepository.SecuredCardCache.cardsResponse
            mSecuredCreditCardResponse?.let {
                sccAccountList.clear()
                it.sccAccounts?.forEach { sccAccount ->
                    val validStatus = sccAccount.status

                    // Keeps only accounts in the normal, restricted, locked or close status,
                    // preserving cache order.
                    if (validStatus == SecuredCardStatus.NORMAL.status ||
                            validStatus == SecuredCardStatus.RESTRICTED.status ||
                            validStatus == SecuredCardStatus.LOCKED.status ||
                            validStatus == SecuredCardStatus.CLOSE.status
                    ) {
                        sccAccountList.add(sccAccount)
                    }
                }
            }

            // The first kept account is treated as the ongoing one. A fundingStatus equal to 1
            // counts as being funded, and a missing account, balance or status compares false.
            val onGoingSccAccount = sccAccountList.firstOrNull()
            val isBeingFunded = onGoingSccAccount?.sccBalance?.fundingStatus == 1

            // When there is no funding and activeCardFromPre is false, the modal shows a message
            // and its OK button goes to SetLimitLaterAction; otherwise a modal without a message
            // runs ReloadCardStateAction.
            if (!isBeingFunded && !fragment.activeCardFromPre) {
                fragment.requireActivity().showModalResult(
                    iconResId = ResourceIds.sccActivatedIcon,
                    title = fragment.getString(StringRes.sccCardActivatedTitle),
                    message = fragment.getString(StringRes.sccCardActivatedMessage),
                    positiveButton = fragment.getString(StringRes.ok),
                    cancelable = false,
                    onPositiveClick = SetLimitLaterAction(fragment)
                )
            } else {
                fragment.requireActivity().showModalResult(
                    iconResId = ResourceIds.sccActivatedIcon,
                    title = fragment.getString(StringRes.sccCardActivatedTitle),
                    positiveButton = fragment.getString(StringRes.ok),
                    cancelable = false,
                    onPositiveClick = ReloadCardStateAction(fragment)
                )
            }
        } else {
            if (fragment.multipleCardsConfirmed) {
                // Reset before the modal is shown, so the multiple-cards variant applies to this
                // success only.
                fragment.multipleCardsConfirmed = false

                // When the DisableMMFInfo feature item is visible in the library items (defaulting
                // to false), the message variant without that information is used.
                val isDisableMFF = fragment.isItemVisible(FeatureKey.DisableMMFInfo, fragment.libraryItems(), false)
                val message = fragment.getString(if (isDisableMFF) StringRes.cardActivatedNoMmfInfoMessage else StringRes.cardActivatedMessage)
                // Uses the nullable activity, so a detached fragment shows no modal here rather
                // than throwing as requireActivity would.
                fragment.activity?.showModalResult(
                        style = ModalStyle.ALTERNATE,
                        title = fragment.getString(StringRes.cardActivatedTitle),
                        message = message,
                        positiveButton = fragment.getString(StringRes.done),
                        onPositiveClick = RetryActivationAction(fragment)
                )
            } else {
                fragment.activity?.showModalResult(
                        style = ModalStyle.ALTERNATE,
                        title = fragment.getString(StringRes.cardActivatedTitle),
                        positiveButton = fragment.getString(StringRes.done),
                        onPositiveClick = DismissCardDetailsAction(fragment)
                )
            }
        }

        fragment.analytics.logEvent("ManageCard_ActivateCardSuccessful")
        fragment.trackActivation(isSuccess = true, errorState = null)
    }
}
