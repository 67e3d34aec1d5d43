/*
 * Drives the confirmation screen for replacing a lost, stolen, damaged or never-received card. The
 * replacement model and the selected card are resolved from the fragment arguments, with fallbacks
 * to cached secured-card data or the stored account identifier. onViewCreated asks the view model
 * for eligibility, builds the views and attaches a child API-flow fragment. It then passes each
 * LiveData emission to a fresh observer object, which calls back into showAccount,
 * handleErrorState or showErrorDialog. The address that showAccount stores is what onContactClick
 * later verifies, so a contact tap before any address arrives shows the offline warning instead.
 */
package com.renmenia.managecard.presentation.cardreplacement

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.model.paymentinstrument.CardType
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.components.modal.showOfflineModeWarning
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.digitsOrEmpty
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.core.CureCatalog
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.databinding.CardScreenBinding
import com.renmenia.managecard.domain.model.CardReplacementModel
import com.renmenia.managecard.domain.model.EditAddressModel
import com.renmenia.managecard.domain.model.PrimaryCard
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class CardReplacementFragment : BaseFeatureEligibilityFragment() {

    internal lateinit var binding: CardScreenBinding
    /**
     * A parcelable "cardReplacementModel" argument wins. Otherwise the first enum entry whose
     * cardLossType.id equals the "cardReplacementType" string, ignoring case, is used. The SCC
     * check sets cardType only on an entry that matched. When nothing matched, the null result
     * reaches the throw, so first access without either argument fails.
     */
    internal val cardReplacementModel: CardReplacementModel by lazy {
        arguments?.getParcelable<CardReplacementModel>("cardReplacementModel") ?: CardReplacementModel.values()
            .firstOrNull {
                arguments?.getString("cardReplacementType")?.equals(
                    it.cardLossType.id,
                    ignoreCase = true
                ) == true
            }.also { cardReplacementModel ->
                if (arguments?.getString("cardReplacementType")?.equals(PaymentMethodType.SCC.type, ignoreCase = true) == true) {
                    cardReplacementModel?.cardType = AccountType.SCC
                }
            } ?: throw IllegalArgumentException("No card replacement model")
    }
    internal val themeModel by lazy { get<ThemeModel>() }
    internal val viewModel: CardReplacementViewModel by viewModel()
    /**
     * Set only by showAccount and null until then.
     */
    private var account: Address? = null
    internal var userIdentifier: String? = null
    /**
     * Kept across view recreation so setupViews reuses the same child instead of building a second
     * one.
     */
    internal lateinit var cardReplacementAPIFlowFragment: CardReplacementAPIFlowFragment
    private val openFromTrackActivate: Boolean by lazy {
        arguments?.getBoolean("isOpenFromTrackActivate") ?: false
    }
    /**
     * Null when there are no arguments. Every use compares it with == true, so null behaves like
     * false.
     */
    private val dashboardUpdateAddressScc: Boolean? by lazy { arguments?.getBoolean("DASHBOARD_UPDATE_ADDRESS_TYPE_SCC", false) }


    /**
     * Needs binding from onCreateView and selectedCard already resolved. onViewCreated calls it
     * right after starting the eligibility load.
     */
    private fun setupViews() {
        binding.apply {
            setCard(themeModel)
            setShowHeader(isDamaged())
            // On the damaged path, the header is shown and the report-lost link and note follow
            // the ReportLostStolen feature for the selected card's account. Other loss types only
            // hide the link and leave noteView as the layout sets it.
            if (isDamaged()) {
                noteView.gravity = Gravity.START
                val reportLostStolenPolicyFeature =
                    featureRepository.isFeatureVisible(
                        selectedCard?.accountIdentifier ?: accountIdentifier,
                        FeatureKey.ReportLostStolen
                    )
                amountView.isVisible = reportLostStolenPolicyFeature
                noteView.isVisible = reportLostStolenPolicyFeature
            } else {
                amountView.isVisible = false
            }
            // Only the never-received flow shows the action area.
            setShowActions(cardReplacementModel.cardLossType == CardLossType.NEVER_RECEIVED)
            setupToolbar()
            val apiFlowFragment = if (this@CardReplacementFragment::cardReplacementAPIFlowFragment.isInitialized) {
                cardReplacementAPIFlowFragment
            } else {
                val cardLossType = cardReplacementModel.cardLossType
                // The card type is SCC if the model already says SCC or the dashboard flag is set;
                // every other case sends DEBIT.
                val cardType = if (cardReplacementModel.cardType == AccountType.SCC || dashboardUpdateAddressScc == true) AccountType.SCC else AccountType.DEBIT
                val openFromTrackActive = openFromTrackActivate
                val selectCardAccountIdentifier = selectedCard?.accountIdentifier ?: accountIdentifier
                CardReplacementAPIFlowFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("intent_key_card_loss_type", cardLossType)
                        putSerializable("intent_key_card_type", cardType)
                        putBoolean("intent_key_open_from_track_active", openFromTrackActive)
                        putString("intent_key_select_card_account_identifier", selectCardAccountIdentifier)
                        putBoolean("intent_key_is_from_edit_address", false)
                    }
                }
            }
            cardReplacementAPIFlowFragment = apiFlowFragment
            // The child is added with no container and an empty tag. The isAdded guard stops a
            // repeated setupViews from adding the same instance twice, which FragmentManager
            // rejects with an IllegalStateException.
            if (!apiFlowFragment.isAdded) {
                childFragmentManager.beginTransaction()
                    .add(cardReplacementAPIFlowFragment, "")
                    .commit()
            }
            // Button text, description and note are string resource ids on the model. A model
            // without a note leaves noteView's text null.
            actionButton.text = getString(cardReplacementModel.buttonText)
            priceView.text = getString(cardReplacementModel.description)
            noteView.text = cardReplacementModel.note?.let { getString(it) }
            actionButton.setOnClickListener(::onContactClick)
            amountView.setOnClickListener(::onReportLostClick)
            val phoneNumber = resources.getString(StringRes.default_care_phone_number)
            val faq = ContactUsUseCase.cachedFaq
            // The number from the cached FAQ wins, and the default care number resource is used
            // when no FAQ is cached.
            val carePhone = faq?.carePhoneNumber ?: phoneNumber ?: ""
            dateView.text = getString(StringRes.card_not_received_call_message, carePhone)
            val phoneTo = carePhone
            // Only the phone number inside the message becomes a link. Tapping it dials just its
            // digits, and the link color comes from the theme when one is set.
            dateView.applySpanToCustomText(
                carePhone,
                { AndroidUtils.dialPhone(this@CardReplacementFragment, phoneTo.digitsOrEmpty()) },
                color = themeModel.linkColor?.let { Color.parseColor(it) }
            )
            titleView.setAccessibilityHeading()
            amountView.setButtonClassName()
        }
    }

    private fun setupToolbar() {
        binding.apply {
            // The toolbar title comes from the model, and the navigation icon pops the back stack
            // or finishes the activity.
            toolbar.title = getString(cardReplacementModel.title)
            toolbar.setNavigationOnClickListener(::onNavigateBackClick)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardScreenBinding.inflate(inflater, container)
        // This resolves the card here, before onViewCreated, because setupViews and the click
        // handlers read selectedCard. With no argument, getCardAccountIdentifier takes its
        // fallback branch. A placeholder card is built, typed SCC when that identifier equals the
        // first cached SCC account or the dashboard flag is set.
        selectedCard = arguments?.getParcelable("selectedCard")
        if (selectedCard == null) {
            selectedCard = SelectCardModel(
                getCardAccountIdentifier(),
                "",
                PrimaryCard("", CardType.OTHER, false, true, null, null, ""),
                cardType =
                    if ((SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "") == getCardAccountIdentifier()
                        || dashboardUpdateAddressScc == true
                    ) AccountType.SCC else AccountType.DEBIT
            )
        }
        return binding.root
    }

    /**
     * Non-null after onCreateView. It is forwarded unchanged into the edit-address and report-lost
     * navigation bundles.
     */
    internal var selectedCard: SelectCardModel? = null

    override fun onResume() {
        super.onResume()
        val cardLossType = cardReplacementModel.cardLossType
        // Both checks use the resolved card account identifier. Because they are compared with ==
        // true, a null answer counts as no.
        val isTempCard = eligibilityViewModel.isTempPersoApprovedAccount(getCardAccountIdentifier())
        val isNpnrCard = eligibilityViewModel.isNpnrAccount(getCardAccountIdentifier())

        // Each loss type logs one page view. For lost or stolen cards, the temp-card check wins
        // over NPNR, and a card that is neither logs the chip event. Any other loss type logs
        // nothing.
        when (cardLossType) {
            CardLossType.NEVER_RECEIVED -> viewModel.trackPageView("ManageCard_NotReceived")

            CardLossType.DAMAGED -> viewModel.trackPageView("CardDamaged_ConfirmForChip")
            CardLossType.STOLEN, CardLossType.LOST -> {
                if (isTempCard == true) {
                    viewModel.trackPageView("CardLostStolen_ConfirmForTemp")
                } else if (isNpnrCard == true) {
                    viewModel.trackPageView("CardLostStolen_ConfirmForNPNR")
                } else {
                    viewModel.trackPageView("CardLostStolen_ConfirmForChip")
                }
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Eligibility loading starts before the observers are registered. The observers are bound
        // to viewLifecycleOwner, so emissions stop reaching them once the view is destroyed.
        viewModel.loadEligibility(cardReplacementModel.cardLossType)
        setupViews()
        viewModel.eligibilityData.observe(viewLifecycleOwner) {
            CardReplacementEligibilityObserver(this@CardReplacementFragment).invoke(
                it
            )
        }
        viewModel.accountBalanceData.observe(viewLifecycleOwner) {
            CardReplacementContentObserver(this@CardReplacementFragment).invoke(
                it
            )
        }
        viewModel.verifyAddressData.observe(viewLifecycleOwner) {
            CardReplacementVerifyAddressObserver(this@CardReplacementFragment).invoke(
                it
            )
        }
    }

    /**
     * Get current card account identifier
     */
    private fun getCardAccountIdentifier(): String {
        // The selected card's non-empty identifier comes first. Otherwise SCC cards use the first
        // cached SCC account and all others read "account_identifier" from localStore. A missing
        // value yields an empty string, not null.
        return if (selectedCard?.accountIdentifier.isNullOrEmpty()) {
            if (cardReplacementModel.cardType == AccountType.SCC || dashboardUpdateAddressScc == true) SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                ?: "" else localStore.read(String::class, "account_identifier", "") as? String ?: ""
        } else selectedCard?.accountIdentifier ?: ""
    }

    /**
     * showAccount wires the card tap here and passes its account identifier as loss_id, along with
     * the fee. Navigation happens only if UpdateAddress is allowed. The editAddressModel entry is
     * null when the model has no editAddressType.
     */
    private fun onUpdateAddressClick(view: View, loss_id: String?, replacementFee : BigDecimal?) {
        checkEligibility(FeatureKey.UpdateAddress,
            aId = selectedCard?.accountIdentifier ?: accountIdentifier,
            featureAllowed = {
                findNavController().navigate(
                    ViewIds.action_card_replacement_to_edit_address,
                    bundleOf(
                        "editAddressModel" to cardReplacementModel.editAddressType?.let {
                            EditAddressModel(it,
                                loss_id, cardLossType = cardReplacementModel.cardLossType, fee = replacementFee)
                        },
                        "selectedCard" to selectedCard
                    )
                )
            }
        )
    }

    /**
     * Whatever the current loss type, this always opens the report flow with the LOST model and
     * the same selected card, once ReportLostStolen is allowed.
     */
    private fun onReportLostClick(view: View) =
        checkFeatureEligible(
            libraryFeatureName = FeatureKey.ReportLostStolen,
            featureAllowed = {
                findNavController().navigate(
                    ViewIds.action_card_replacement_to_report_lost,
                    bundleOf(
                        "cardReplacementModel" to CardReplacementModel.LOST,
                        "selectedCard" to selectedCard
                    )
                )
            },
            aId = getCardAccountIdentifier()
        )

    fun isLost(): Boolean {
        return cardReplacementModel.cardLossType == CardLossType.LOST
    }

    /**
     * Both setupViews and handleErrorState branch on this.
     */
    fun isDamaged(): Boolean {
        return cardReplacementModel.cardLossType == CardLossType.DAMAGED
    }

    private fun onNavigateBackClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    /**
     * The contents of errorState are not read. The body is always the generic message, so the
     * comparison always holds and the title is always error_title.
     */
    fun handleErrorState(errorState: UiState.ErrorState) {
        val errorBody = getString(StringRes.card_replace_error_generic)
        val errorTitle = if (errorBody == getString(StringRes.card_replace_error_generic)) getString(StringRes.error_title) else null
        // Damaged cards get a dialog with no action. For other cases, the button navigates up to
        // the track-activate destination with true when the screen was opened from track/activate,
        // and otherwise to the default destination with false.
        if (isDamaged()) {
            showErrorDialog(title = errorTitle, body = errorBody)
        } else {
            showErrorDialog(
                title = errorTitle,
                body = errorBody,
                actionButtonText = getString(StringRes.error_dialog_action),
                function = {
                    if (openFromTrackActivate) {
                        AndroidUtils.navigateUpOrFinish(
                            this,
                            ViewIds.track_activate_pop_up_destination,
                            true
                        )
                    } else AndroidUtils.navigateUpOrFinish(
                        this,
                        ViewIds.default_pop_up_destination,
                        false
                    )
                }
            )
        }
    }

    /**
     * Cure messages produce no UI on this screen.
     */
    override fun handleCureType(restrictionCureType: CureCatalog.UiMessage) {}

    /**
     * The stored address is sent for verification, with each missing field sent as an empty
     * string. The result returns through verifyAddressData and its observer.
     */
    fun onContactClick(view: View) {
        account?.let {
            viewModel.verifyAddress(
                VerifyAddressRequest(
                    it.addressLine1 ?: "", it.addressLine2 ?: "", it.city ?: "",
                    it.state ?: "", it.zipCode ?: ""
                )
            )
        } ?: showOfflineModeWarning(null)
    }

    /**
     * Hides the progress indicator, then stores the identifier and address used by later taps. The
     * card tap captures this identifier and fee for the update-address flow.
     */
    fun showAccount(accountIdentifier: String, account: Address?, replacementFee: BigDecimal) {
        hideProgress()
        this.userIdentifier = accountIdentifier
        this.account = account
        binding.apply {
            subtitleView.text = account?.formatAddress("\n", " ")
            cardView.setOnClickListener { onUpdateAddressClick(it, accountIdentifier, replacementFee) }
        }
    }

    /**
     * requireActivity means this may only run while the fragment is attached. The optional
     * function is wrapped, together with this fragment, in CardReplacementFallbackAction, which is
     * passed to showModalResult as the primary callback.
     */
    fun showErrorDialog(
        title: String? = null,
        body: String? = null,
        actionButtonText: String? = getString(StringRes.error_dialog_action),
        function: (() -> Unit?)? = null,
        modalStyle: ModalStyle? = ModalStyle.ERROR,
        eventName: String? = null
    ) {
        requireActivity().showModalResult(
            style = modalStyle,
            title = title,
            message = body,
            pageViewEventName = eventName,
            buttonText = actionButtonText,
            primaryCallback = CardReplacementFallbackAction(
                function,
                this
            )
        )
    }

    companion object {
        const val defaultIndex: Int = 0

    }
}
