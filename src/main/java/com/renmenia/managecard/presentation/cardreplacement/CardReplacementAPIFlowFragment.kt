/*
 * Hosts a card replacement step that has no layout of its own. It reads the loss type, card type
 * and account selection from its arguments, asks CardReplacementViewModel to request the
 * replacement, and passes cardActionData updates to a CardReplacementStateObserver. The account
 * identifier comes from the explicit selection, then the secured card cache, then local storage,
 * and it also decides whether the event is tagged SCC or DDA. The companion helpers show result
 * modals and navigate out of the flow, to the tracking screen or to the manage-cards graph
 * depending on where the flow was opened.
 */
package com.renmenia.managecard.presentation.cardreplacement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardReplacementAPIFlowFragment : BaseFeatureEligibilityFragment() {
    lateinit var cardLossType: CardLossType
    lateinit var cardType: AccountType
    private var openFromTrackActive: Boolean = false
    var selectedCardAccountIdentifier: String = ""

    internal val viewModel: CardReplacementViewModel by viewModel()

    /**
     * With an empty selection, an SCC card uses the first cached secured account; any other card
     * reads the stored account_identifier. A null result at any step ends as an empty string.
     */
    val cardAccountIdentifier: String
        get() = when {
            selectedCardAccountIdentifier.isNotEmpty() -> {
                selectedCardAccountIdentifier
            }
            cardType == AccountType.SCC -> {
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
            }
            else -> localStore.read(String::class, "account_identifier", "") as? String
        } ?: ""

    var isFromEditAddress: Boolean = true
        private set

    /**
     * Sends one analytics event per call, labelled by the view model for the loss type, with the
     * status success or failed. Nothing is sent when that label is blank.
     */
    fun trackReplacementResult(success: Boolean, failureReason: String?) {
        val addressModificationStatus = if (isFromEditAddress) "EditAddress" else "Normal"
        if (success) {
            if (addressModificationStatus.isNotBlank()) {
                val eventName = viewModel.getCardLossTypeLabel(cardLossType)
                if (eventName.isNotBlank()) {
                    viewModel.trackEvent(eventName, addressModificationStatus, "success", null)
                }
            }
        } else {
            if (addressModificationStatus.isNotBlank()) {
                val eventName = viewModel.getCardLossTypeLabel(cardLossType)
                if (eventName.isNotBlank()) {
                    viewModel.trackEvent(eventName, addressModificationStatus, "failed", failureReason)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // These casts throw if their keys are missing, and with no arguments at all the
            // lateinit fields stay unset, so later reads of them throw.
            cardLossType = getSerializable("intent_key_card_loss_type") as CardLossType
            cardType = getSerializable("intent_key_card_type") as AccountType
            openFromTrackActive = getBoolean("intent_key_open_from_track_active")
            selectedCardAccountIdentifier =
                getString(
                    "intent_key_select_card_account_identifier",
                    "",
                )
            isFromEditAddress = getBoolean("intent_key_is_from_edit_address")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observing with viewLifecycleOwner ties updates to the view, so the observer stops when
        // the view is destroyed.
        viewModel.cardActionData.observe(
            viewLifecycleOwner,
            Observer(CardReplacementStateObserver(this)),
        )
        // The flow has no layout of its own; an empty view is enough to host it.
        return View(requireContext())
    }

    fun requestCardReplacement() {
        progressOverride = true
        val accountIdentifier = cardAccountIdentifier
        val secCardAccountIdentifier =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        // Example: if the resolved identifier equals the first cached secured account, the event
        // is tagged SCC, otherwise DDA. Two empty strings also count as equal, which gives SCC.
        viewModel.event.accountType = if (accountIdentifier == secCardAccountIdentifier) {
            PaymentMethodType.SCC.type
        } else {
            PaymentMethodType.DDA.type
        }
        viewModel.requestCardReplacement(
            cardLossType,
            accountIdentifier,
        )
    }

    val isLostOrStolen: Boolean
        get() = cardLossType == CardLossType.LOST || cardLossType == CardLossType.STOLEN

    val isDamaged: Boolean
        get() = cardLossType == CardLossType.DAMAGED

    val isSecuredCreditCard: Boolean
        get() = cardType == AccountType.SCC

    companion object {
        @JvmStatic
        fun showModal(
            fragment: CardReplacementAPIFlowFragment,
            title: String? = null,
            errorMessage: String? = null,
            footerMessage: String? = null,
            buttonText: String = fragment.getString(com.renmenia.greendotmobilesdk.R.string.error_button_ok),
            style: ModalStyle = ModalStyle.ERROR,
            onComplete: (() -> Unit)? = null,
            eventName: String? = null,
        ) {
            // The primary button runs a CallbackOrMessageAction built from onComplete and this
            // fragment.
            fragment.requireActivity().showModalResult(
                style = style,
                title = title,
                message = errorMessage,
                pageViewEventName = eventName,
                buttonText = buttonText,
                subMessage = footerMessage,
                primaryCallback = CallbackOrMessageAction(onComplete, fragment),
            )
        }

        @JvmStatic
        fun showReplacementMessage(fragment: CardReplacementAPIFlowFragment) {
            // When opened from tracking, it navigates to track_activity with inclusive true;
            // otherwise it navigates to the manage-cards graph with inclusive false.
            if (fragment.openFromTrackActive) {
                AndroidUtils.navigateUpOrFinish(fragment, R.id.track_activity, true)
            } else {
                AndroidUtils.navigateUpOrFinish(
                    fragment,
                    R.id.nav_graph_manage_cards,
                    inclusive = false,
                )
            }
        }
    }
}
