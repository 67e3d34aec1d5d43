/*
 * Runs the verify-address step for two flows: card replacement, and address-only updates. The
 * onlyUpdateAddress argument, which backs isBackEnabled, chooses between them. Arguments are read
 * lazily from the fragment's bundle, some through VerifyAddressFragmentArgs and some by raw keys.
 * onViewCreated creates or reuses a headless CardReplacementAPIFlowFragment as a child. Later,
 * ensurePrerequisites either runs the inherited prerequisite check with an eligibility check, or
 * asks that child to request the replacement. onResume reports a page view keyed by the card loss
 * type.
 */
package com.renmenia.managecard.presentation.changeaddress

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.core.data.AccountType
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress.VerifyAddressFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.managecard.presentation.cardreplacement.CardReplacementAPIFlowFragment
import com.renmenia.managecard.presentation.cardreplacement.CardReplacementViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal open class CardReplacementVerifyAddressFragment : VerifyAddressFragment() {
    private val cardReplacementViewModel by viewModel<CardReplacementViewModel>()
    /**
     * Set only in onViewCreated. Replacement-mode ensurePrerequisites reads it, so calling that
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var cardReplacementAPIFlowFragment: CardReplacementAPIFlowFragment

    /**
     * Each lazy parses the bundle on first use. requireArguments throws when there are no
     * arguments, and fromBundle throws on a missing required key.
     */
    private val userIdentifier2: String by lazy { VerifyAddressFragmentArgs.fromBundle(requireArguments()).userIdentifier }
    private val cardLossType: CardLossType by lazy { VerifyAddressFragmentArgs.fromBundle(requireArguments()).cardLossType }
    private val onlyUpdateAddress: Boolean by lazy {
        VerifyAddressFragmentArgs.fromBundle(requireArguments()).onlyUpdateAddress
    }
    /**
     * Read by VerifyAddressNavigationAction. It is null when there are no arguments or no
     * selectedCard entry.
     */
    val selectedCard: SelectCardModel? by lazy {
        arguments?.getParcelable("selectedCard")
    }
    private val dashboardUpdateAddress by lazy {
        arguments?.getBoolean(
            "DASHBOARD_UPDATE_ADDRESS", false
        )
    }
    val dashboardUpdateAddressScc by lazy {
        arguments?.getBoolean(
            "DASHBOARD_UPDATE_ADDRESS_TYPE_SCC", false
        )
    }

    override fun setupViews() {
        super.setupViews()
        // With onlyUpdateAddress false, LOST or DAMAGED gives true and STOLEN gives false. With
        // onlyUpdateAddress true the result is always true.
        isFirstAttempt = isBackEnabled || cardLossType == CardLossType.LOST ||
                cardLossType == CardLossType.DAMAGED
        binding.executePendingBindings()
    }

    override fun navigateToNext() {
        findNavController().navigate(ViewIds.verifyAddressNextDestination)
    }

    override fun ensurePrerequisites(function: () -> Unit) {
        // In address-only mode the inherited check gets a block that, for dashboard launches only,
        // checks ReportCardNotReceived eligibility for the selected card's account, with
        // VerifyAddressNavigationAction as the allowed action.
        if (isBackEnabled) {
            super.ensurePrerequisites {
                if (dashboardUpdateAddress == true) {
                    checkEligibility(
                        FeatureKey.ReportCardNotReceived,
                        aId = selectedCard?.accountIdentifier,
                        featureAllowed = VerifyAddressNavigationAction(this)
                    )
                }
            }
        } else {
            cardReplacementAPIFlowFragment.requestCardReplacement()
        }
    }

    override fun finishFlow(isFinished: Boolean) {
        AndroidUtils.navigateUpOrFinish(
            this,
            if (isBackEnabled) ViewIds.updateAddressOnlyDestination else ViewIds.cardReplacementDestination,
            true
        )
    }

    override val userIdentifier get() = userIdentifier2
    override val isBackEnabled get() = onlyUpdateAddress
    override val layoutResId get() =
        if (isBackEnabled) ViewIds.updateAddressOnlyDestination else ViewIds.cardReplacementDestination

    override fun onResume() {
        super.onResume()
        cardReplacementViewModel.run {
            // STOLEN and LOST share one page name; other loss types report nothing.
            when (cardLossType) {
                CardLossType.STOLEN, CardLossType.LOST -> {
                    trackPageView("CardLostStolen_ConfirmAddress")
                }
                CardLossType.DAMAGED -> {
                    trackPageView("CardDamaged_ConfirmAddress")
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only LOST maps to "card lost stolen"; STOLEN falls to "unknown" along with every other
        // type.
        eventName = when {
            cardLossType == CardLossType.LOST -> {
                "card lost stolen"
            }
            cardLossType == CardLossType.DAMAGED -> {
                "damaged card"
            }
            else -> {
                "unknown"
            }
        }
        // Reuses the child when the view is recreated but this fragment instance survives, as on
        // return from the back stack.
        cardReplacementAPIFlowFragment = if (::cardReplacementAPIFlowFragment.isInitialized) {
            cardReplacementAPIFlowFragment
        } else run {
            // Card type defaults to UNKNOWN_TYPE, and the account falls back to the inherited
            // accountIdentifier when no card was selected.
            val cardType = selectedCard?.cardType ?: AccountType.UNKNOWN_TYPE
            val cardLossType = cardLossType
            val accountIdentifier = selectedCard?.accountIdentifier ?: accountIdentifier
            CardReplacementAPIFlowFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "intent_key_card_loss_type", cardLossType
                    )
                    putSerializable("intent_key_card_type", cardType)
                    putBoolean("intent_key_open_from_track_active", false)
                    putString(
                        "intent_key_select_card_account_identifier", accountIdentifier
                    )
                    putBoolean("intent_key_is_from_edit_address", true)
                }
            }
        }
        cardReplacementAPIFlowFragment.run {
            // Adding an already-added fragment throws IllegalStateException. Because commit is
            // asynchronous, the child attaches on a later main-thread pass.
            if (!this.isAdded) {
                this@CardReplacementVerifyAddressFragment.childFragmentManager.beginTransaction().add(this, "").commit()
            }
        }
    }

    companion object {
        const val placeholderIndex = 0
    }
}
