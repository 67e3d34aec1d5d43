/*
 * Adapts the shared edit-address screen to card replacement and address-only updates, driven by an
 * EditAddressModel read from the navigation arguments plus optional bundle flags. onViewCreated
 * sets the fee, captions, hint and title for the card loss type, and attaches a view-less
 * CardReplacementAPIFlowFragment as a child. When the user confirms, address-only mode runs the
 * parent confirmation; any other mode asks that child fragment to request the replacement card.
 * The same isOnlyUpdateAddress flag later decides whether finishing pops the back stack or
 * navigates up to the card replacement screen.
 */
package com.renmenia.managecard.presentation.changeaddress

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.core.data.AccountType
import com.renmenia.core.extentions.navigateUpOrFinish
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import com.renmenia.featurecontrol.presentation.updateaddress.editaddress.EditAddressFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.domain.model.CardReplacementModel
import com.renmenia.managecard.domain.model.EditAddressModel
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.managecard.presentation.cardreplacement.CardReplacementAPIFlowFragment
import com.renmenia.managecard.presentation.cardreplacement.CardReplacementViewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardReplacementEditAddressFragment : EditAddressFragment() {

    companion object {
        /**
         * JvmField lets Java code read this as a plain static field instead of through a companion
         * getter.
         */
        @JvmField
        val defaultRequestCode = 0
    }

    private val cardReplacementViewModel: CardReplacementViewModel by viewModel()


    /**
     * Lazy, so it is first read after the arguments are attached; requireArguments throws if the
     * fragment has no arguments.
     */
    val editAddressModel: EditAddressModel by lazy {
        EditAddressFragmentArgs.fromBundle(requireArguments()).editAddressModel
    }

    /**
     * Null when the key is absent, so account lookups fall back to the inherited
     * accountIdentifier.
     */
    val selectedCard: SelectCardModel? by lazy { arguments?.getParcelable("selectedCard") }

    /**
     * Null only when there are no arguments; confirmAndRun compares it with true, so null behaves
     * like false.
     */
    private val isDashboardUpdateAddress: Boolean? by lazy {
        arguments?.getBoolean("DASHBOARD_UPDATE_ADDRESS", false)
    }

    internal val isDashboardUpdateAddressTypeScc: Boolean? by lazy {
        arguments?.getBoolean("DASHBOARD_UPDATE_ADDRESS_TYPE_SCC", false)
    }

    /**
     * Built once in onViewCreated and guarded by isInitialized, so a recreated view keeps the same
     * child instance.
     */
    lateinit var cardReplacementAPIFlowFragment: CardReplacementAPIFlowFragment

    /** The page's title for the loss reported (set as the page is made). */
    override var titleText: String = ""

    /**
     * Shown only on the damaged-card path; navigation runs only if checkEligibility allows
     * ReportLostStolen for the card's account, or the fragment's account when no card was passed.
     */
    private fun onReportLostStolenClicked(view: View) {
        val accountId =
            selectedCard?.accountIdentifier ?: accountIdentifier
        checkEligibility(
            FeatureKey.ReportLostStolen,
            aId = accountId,
            featureAllowed = {
                findNavController().navigate(
                    ViewIds.cardReplacementFragment,
                    bundleOf(
                        "cardReplacementModel" to CardReplacementModel.LOST,
                        "selectedCard" to selectedCard
                    )
                )
            })
    }

    /**
     * Sets the header label as a side effect on every call; the hint is shown only for DAMAGED.
     */
    override fun shouldShowHint(): Boolean {
        binding.labelView.setText(StringRes.editAddressHeader)
        return editAddressModel.cardLossType == CardLossType.DAMAGED
    }

    override fun navigateToNextStep() {
        findNavController().navigate(ViewIds.editAddressNextStep, null)
    }

    override fun navigateToVerifyAddress(addresses: VerifyAddressListModel) {
        // A null loss type is sent as UNKNOWN so the next screen always receives a value.
        val cardLossType = editAddressModel.cardLossType ?: CardLossType.UNKNOWN
        val bundle = bundleOf(
            "verifyAddressListModel" to addresses,
            "cardLossType" to cardLossType,
            "userIdentifier" to userIdentifier,
            "isOnlyUpdateAddress" to editAddressModel.isOnlyUpdateAddress,
            "selectedCard" to selectedCard
        )
        // putAll runs last, so any same-named key in the incoming arguments, such as selectedCard,
        // overwrites the value set just above.
        bundle.putAll(arguments)
        findNavController().navigate(ViewIds.editAddressToVerifyAddress, bundle)
    }

    /**
     * In address-only mode, super gets its own block in place of run, and that block checks
     * ReportCardNotReceived eligibility only for dashboard launches; in any other mode
     * confirmation goes straight to the child fragment's replacement request.
     */
    override fun confirmAndRun(unit: Unit, run: (() -> Unit)?) {
        if (editAddressModel.isOnlyUpdateAddress)
            super.confirmAndRun(unit) {
                if (isDashboardUpdateAddress == true)
                    checkEligibility(
                        FeatureKey.ReportCardNotReceived,
                        aId = selectedCard?.accountIdentifier,
                        featureAllowed = EditAddressNavigationAction(this@CardReplacementEditAddressFragment)
                    )
            }
        else cardReplacementAPIFlowFragment.requestCardReplacement()
    }

    /**
     * The second argument to navigateUpOrFinish is passed as true.
     */
    override fun finishWithResult(andShowSuccess: Boolean) {
        if (editAddressModel.isOnlyUpdateAddress) {
            popBackStackOrFinish()
        } else {
            navigateUpOrFinish(
                ViewIds.cardReplacementFragment,
                true
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // NEVER_RECEIVED, UNKNOWN and a null loss type all fall to else, so no page view is
        // tracked for them.
        when (editAddressModel.cardLossType ?: CardLossType.UNKNOWN) {
            CardLossType.DAMAGED -> cardReplacementViewModel.trackPageView("CardDamaged_EditAddress")
            CardLossType.LOST, CardLossType.STOLEN -> cardReplacementViewModel.trackPageView("CardLostStolen_EditAddress")
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardLossType = editAddressModel.cardLossType
        // STOLEN and NEVER_RECEIVED skip this block, so the binding's selected state is left
        // untouched for them.
        if (cardLossType == CardLossType.DAMAGED || cardLossType == CardLossType.LOST) {
            // Only a positive fee marks the row selected and shows the amount; for example, 1234.5
            // formats as "1,234.50" and 0 formats as "0.00". A null or zero fee clears the
            // selection.
            editAddressModel.fee.let { fee ->
                if (fee != null) if (fee > BigDecimal.ZERO) {
                    binding.setSelected(true)
                    binding.valueView.text =
                        getString(StringRes.cardReplacementFee, DecimalFormat("###,##0.00").format(fee))
                } else binding.setSelected(false)
                else binding.setSelected(false)
            }
        }
        // For NEVER_RECEIVED, the shipping tip set here is overwritten by the model's description
        // whenever that description is present.
        if (cardLossType == CardLossType.LOST || cardLossType == CardLossType.NEVER_RECEIVED) {
            titleText = "card lost stolen"
            binding.captionView.text = getString(StringRes.lostCardShippingTip)
            if (cardLossType == CardLossType.NEVER_RECEIVED) {
                binding.toolbar.title = getString(editAddressModel.editAddressDetailsEnum.title)
                // The description holds a string resource id as text and is parsed with toInt; a
                // non-numeric value throws NumberFormatException.
                editAddressModel.editAddressDetailsEnum.description?.toInt()
                    ?.let { binding.captionView.text = getString(it) }
            }
        } else {
            // For every other loss type, a null description leaves the caption empty.
            binding.captionView.text = editAddressModel.editAddressDetailsEnum.description?.toInt()
                ?.let { getString(it) }
        }

        binding.hintView.text = editAddressModel.editAddressDetailsEnum.hintText?.toInt()
            ?.let { getString(it) }

        if (!::cardReplacementAPIFlowFragment.isInitialized) {
            // Shadows the outer cardLossType so the child fragment receives UNKNOWN instead of
            // null.
            val cardLossType = editAddressModel.cardLossType ?: CardLossType.UNKNOWN
            val cardType = selectedCard?.cardType ?: AccountType.UNKNOWN_TYPE
            val selectedCardAccIdent = selectedCard?.accountIdentifier ?: accountIdentifier

            cardReplacementAPIFlowFragment = CardReplacementAPIFlowFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "intent_key_card_loss_type", cardLossType
                    )
                    putSerializable("intent_key_card_type", cardType)
                    putBoolean(
                        "intent_key_open_from_track_active",
                        false
                    )
                    putString(
                        "intent_key_select_card_account_identifier", selectedCardAccIdent
                    )
                    putBoolean("intent_key_is_from_edit_address", true)
                }
            }
        }
        // Added with no container and an empty tag; the isAdded check keeps a recreated view from
        // adding the child twice.
        if (!cardReplacementAPIFlowFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(cardReplacementAPIFlowFragment, "").commit()
        }
        // The description view shows the hint text here, and the hint view itself is hidden. If
        // ReportLostStolen is not visible for the account, the description is hidden too and the
        // lost-card link is never wired.
        if (cardLossType == CardLossType.DAMAGED) {
            titleText = "damaged card"
            binding.descriptionView.text = editAddressModel.editAddressDetailsEnum.hintText?.toInt()
                ?.let { getString(it) }
            with(binding) {
                hintView.isGone = true
                descriptionView.isVisible = true
                if (featureRepository.isFeatureVisible(
                        selectedCard?.accountIdentifier ?: accountIdentifier,
                        FeatureKey.ReportLostStolen
                    )
                ) {
                    subtitleView.isVisible = true
                    subtitleView.text = getString(StringRes.reportLostCardLink)
                    subtitleView.setOnClickListener(::onReportLostStolenClicked)
                } else {
                    hintView.isGone = true
                    descriptionView.isGone = true
                }
            }
        }
        // Set last so the button text comes from the model whatever loss-type branch ran above.
        binding.actionButton.text = getString(editAddressModel.editAddressDetailsEnum.buttonText)
    }

    /**
     * The address fields can be edited only in address-only mode.
     */
    override fun isAddressEditable(): Boolean = editAddressModel.isOnlyUpdateAddress

    /**
     * Cancelling reuses the finish routing, so it returns to the same place as a completed flow.
     */
    override fun cancelEdit() = finishWithResult(false)

    /**
     * Uses the same model title that the NEVER_RECEIVED branch in onViewCreated applies to the
     * toolbar.
     */
    override fun setToolbarTitle() {
        binding.toolbar.title = getString(editAddressModel.editAddressDetailsEnum.title)
    }
}
