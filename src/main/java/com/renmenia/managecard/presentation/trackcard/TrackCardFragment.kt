/*
 * Shows the tracking and activation screen for the card passed in the "selectedCard" argument.
 * Each action (activating the physical card, reporting it not received, getting cash now, updating
 * the address) goes through the base fragment's feature-eligibility checks. Those checks are keyed
 * by an account identifier taken from the secured-card cache for SCC cards and from the inherited
 * accountIdentifier otherwise. onViewCreated wires the toolbar, the view-model observers and the
 * buttons, then asks whether mail was returned; results come back through handleUiState into the
 * nested and external handler classes. A pendingAddressUpdate flag is shared with the event-bus
 * listener registered in onCreate, so an address-update event can resume the report-not-received
 * flow.
 */
package com.renmenia.managecard.presentation.trackcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.paymentinstrument.TrackCardResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.extentions.navigateUpOrFinish
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.PrerequisitesFlowLauncher
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.databinding.FragmentTrackCardBaseBinding
import com.renmenia.managecard.domain.model.CardReplacementModel
import com.renmenia.managecard.domain.model.EditAddressModel
import com.renmenia.managecard.domain.model.ManageCardIssue
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrackCardFragment : BaseFeatureEligibilityFragment() {

    /**
     * Assigned in onCreateView; any method here that touches the views before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTrackCardBaseBinding
    private val themeModel by inject<ThemeModel>()
    val viewModel: TrackCardViewModel by viewModel()

    /**
     * Read once on first access. It is null when there are no arguments or no such key, and every
     * cardType check then takes its non-SCC branch.
     */
    val selectedCard by lazy {
        arguments?.getParcelable<SelectCardModel>("selectedCard")
    }

    /**
     * Both visibility holders are updated with postValue, so changes reach observers later on the
     * main thread, not at the moment of the call.
     */
    val progressVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val activateVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    /**
     * Recomputed by updateCashVisibility; true only for a DEBIT card that the view model reports
     * as lost or damaged and that has the cash-out feature enabled.
     */
    var needCashNow = false

    /**
     * Only the report-lost result key is acted on: it leaves ReportLostDamagedDialog through
     * navigateUpOrFinish. Any other key and the bundle are ignored.
     */
    fun onReportLostResult(rk: String, bnd: Bundle) {
        when (rk) {
            "intent_key_report_lost" -> {
                navigateUpOrFinish(R.id.ReportLostDamagedDialog,false)
            }
        }
    }

    fun onCashOutClick(view: View) = this.checkEligibility(FeatureKey.LostStolenCashOut, featureAllowed = EntranceUrlLauncher(this))

    /**
     * Error code 400511 is not treated as a failure. For example, a 400511 response shows the
     * printing subtitle with activation off, runs the cash-now check with no response, and sends a
     * "printing" delivery event. Any other error opens the generic dialog, which presses back.
     */
    fun onStateChanged(err: UiState.ErrorState) {
        hideProgress()
        if (err.containsErrorCode(400511)) {
            showSubtitle(getString(R.string.track_card_printing_no_delivery_date), false)
            updateCashVisibility(null)
            viewModel.sendDeliveryEvent(selectedCard?.cardType, "printing")
        } else {
            showGenericErrorDialog(BackPressAction(this))
        }
    }

    fun onActivateClick(view: View) {
        checkEligibility(FeatureKey.LostStolenCashOut, featureAllowed = EntranceUrlLauncher(this))
    }

    /**
     * For example, an SCC card sends the SCC payment type; a DEBIT card, or a missing
     * selectedCard, sends the DDA type.
     */
    fun onActivateCardClick(v: View) {
        val type = if (selectedCard?.cardType == AccountType.SCC) {
            PaymentMethodType.SCC.getType()
        } else {
            PaymentMethodType.DDA.getType()
        }

        // An empty string is passed as the account id when no card was supplied.
        checkFeatureEligible(FeatureKey.ActivatePhysicalCard, VerifyCardAction(this, type),
            aId = selectedCard?.accountIdentifier ?: "")
    }

    fun onReportNotReceivedClick(v: View) {
        // The flag is set before the check so that, if the user is sent off to update the address
        // first, the UPDATE_ADDRESS event handled in onCreate can run this flow again.
        pendingAddressUpdate = true
        reportCardNotReceived()
    }

    /**
     * Both branches open the same dialog with the same arguments; they differ only in the account
     * id used for the eligibility check. The flag is cleared only once the check passes, so a
     * later address event does not reopen the dialog.
     */
    fun reportCardNotReceived() {
        if (selectedCard?.cardType == AccountType.SCC) {
            checkEligibility(
                FeatureKey.ReportCardNotReceived,
                aId = getSccIdentifier()
            ) {
                pendingAddressUpdate = false
                findNavController().navigate(
                    R.id.CardReplacementDialog,
                    bundleOf(
                        "cardReplacementModel" to CardReplacementModel.CARD_NOT_RECEIVED,
                        "isOpenFromTrackActivate" to true,
                        "selectedCard" to selectedCard
                    )
                )
            }
        } else {
            checkEligibility(
                FeatureKey.ReportCardNotReceived,
                aId = accountIdentifier
            ) {
                pendingAddressUpdate = false
                findNavController().navigate(
                    R.id.CardReplacementDialog,
                    bundleOf(
                        "cardReplacementModel" to CardReplacementModel.CARD_NOT_RECEIVED,
                        "isOpenFromTrackActivate" to true,
                        "selectedCard" to selectedCard
                    )
                )
            }
        }
    }

    fun observeViewModel() {
        // All observers use viewLifecycleOwner, so they stop with the view and are registered
        // again each time the view is recreated.
        viewModel.trackCardResult.observe(viewLifecycleOwner) { res ->
            handleUiState(
                res,
                onErrorState = ResultEventHandler(this),
                onSuccess = TrackCardStatusHandler(this)
            )
        }
        // Fired from the ACTIVATE_CARD bus event in onCreate, so a card activated elsewhere closes
        // this screen.
        viewModel.unitEvent.observe(viewLifecycleOwner) {
            popBackStackOrFinish()
        }
        viewModel.isReturnedMailResult.observe(
            viewLifecycleOwner
        ) { state: UiState<Boolean> ->
            handleUiState(
                state,
                onErrorState = ResultEventForwarder(this),
                onSuccess = CardActionHandler(this)
            )
        }
        // Scoped to the view lifecycle, so the listener is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "intent_key_report_lost",
            viewLifecycleOwner
        ) { rk, bnd ->
            onReportLostResult(rk, bnd)
        }
    }

    /**
     * Uses the same identifier rule as getCardIdentifier. The requested visibility is applied only
     * when the feature is enabled for that account; otherwise the control is forced to GONE.
     */
    fun updateActivateVisibility(visibility: Int, featureKey: FeatureKey) {

            // Determine which account identifier to use based on card type
            val accountIdentifier =  if(selectedCard?.cardType == AccountType.SCC) SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()
            else accountIdentifier

            // If not enabled, hide the activate card button
        if (!isFeatureEnabled(featureKey, accountIdentifier)) {
            activateVisibility.postValue(View.GONE)
        } else {
            activateVisibility.postValue(visibility)
        }
    }

    /**
     * When needCashNow is false nothing is changed, so the views keep their current visibility.
     */
    fun updateCashVisibility(resp: TrackCardResponse?) {
        needCashNow = isFeatureEnabled(FeatureKey.LostStolenCashOut, getCardIdentifier()) &&
                selectedCard?.cardType == AccountType.DEBIT && viewModel.isLostOrDamaged()
        if (needCashNow) {
            binding.cashNowContainer.root.visibility =
                if (needCashNow)
                    View.VISIBLE
                else View.GONE
            binding.cashNowContainer.titleView.visibility =
                if (needCashNow)
                    View.VISIBLE
                else View.GONE
            binding.cashNowContainer.titleView.setOnClickListener(::onCashOutClick)

            // A null response comes from the 400511 printing path. In that case the borderless
            // button is repurposed as the "need cash now" button and the container's own title
            // link is hidden, so only one cash-out entry is shown.
            if (resp == null) {
                activateVisibility.postValue(View.VISIBLE)
                binding.borderlessButton.text = getString(R.string.track_card_need_cash_now)
                binding.borderlessButton.setOnClickListener(::onActivateClick)
                binding.borderlessButton.visibility = View.VISIBLE
                binding.cashNowContainer.titleView.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the tracker to its first step: step one is recoloured and steps two and three are
     * marked not started. The activate control is shown only if canActivate is true and the
     * feature is enabled.
     */
    fun showSubtitle(title: String, canActivate: Boolean) {
        progressVisibility.postValue(View.VISIBLE)
        if (canActivate) {
            updateActivateVisibility(View.VISIBLE, FeatureKey.ActivatePhysicalCard)
        } else updateActivateVisibility(View.GONE, FeatureKey.ActivatePhysicalCard)
        binding.trackCardProgress.statusOne.refreshColors()
        binding.trackCardProgress.statusTwo.setNotStarted()
        binding.trackCardProgress.statusThree.setNotStarted()
        binding.titleView.text = title
        binding.detailView.visibility = View.VISIBLE
    }

    /**
     * Shared between the report-not-received click, the eligibility callback and the event-bus
     * listener.
     */
    var pendingAddressUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes RESUMED as the state for the bus observer, on the main dispatcher. It is
        // registered in onCreate, not per view, so it is added once per fragment instance.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
            this,
            UiUpdateEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main
        ) { event: UiUpdateEvent ->
            when {
                // An address update resumes the report flow only if the user started it and it has
                // not yet passed eligibility.
                event == UiUpdateEvent.UPDATE_ADDRESS && pendingAddressUpdate -> reportCardNotReceived()

                event == UiUpdateEvent.ACTIVATE_CARD -> {
                    viewModel.unitEvent.postValue(Unit)
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // The layout receives the theme and this fragment. The lifecycle owner is set so that
        // LiveData used by the layout's bindings, such as the visibility holders, can update it.
        binding = FragmentTrackCardBaseBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        binding.setFragment(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, including when returning from dialogs.
        viewModel.trackPageView("ManageCard_CardTracking")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and default listeners are set up before the buttons are gated and before the
        // returned-mail fetch starts. Handlers such as showActivationError later replace the
        // borderless button's listener.
        setupToolbar()
        observeViewModel()
        setupButtonListeners()

        // Show the "Activate Card" button only when the feature is enabled for this card
        binding.borderlessButton.visibility =
            if (isFeatureEnabled(FeatureKey.ActivatePhysicalCard, getCardIdentifier(), false)) View.VISIBLE else View.GONE

        // Feature: Report Card Not Received Control for any account type
        binding.outlinedButton.visibility = if (
            isFeatureEnabled(
                FeatureKey.ReportCardNotReceived,
                getCardIdentifier(),
                false
            )
        ) View.VISIBLE else View.GONE

        // True asks for the SCC variant of the returned-mail lookup; the result arrives through
        // the isReturnedMailResult observer.
        viewModel.fetchIsReturnedMail(selectedCard?.cardType == AccountType.SCC)

        binding.outlinedButton.setButtonClassName()
    }

    /**
     * SCC cards use the first SCC account in the secured-card cache, which yields an empty string
     * if the cache holds none. All other card types use the inherited accountIdentifier.
     */
    fun getCardIdentifier(): String {
        return when {
            selectedCard?.cardType == AccountType.SCC -> {
                getSccIdentifier()
            }

            else -> {
                accountIdentifier
            }
        }
    }

    private fun getSccIdentifier(): String {
        return SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()
    }

    /**
     * Switches the screen to the address-issue state. The borderless button's text and click
     * handler are replaced, so it now starts the update-address eligibility check instead of
     * activation.
     */
    fun showActivationError() {
        hideProgress()
        binding.titleView.text = getString(R.string.track_card_address_issue_title)
        binding.borderlessButton.text = getString(R.string.track_card_update_address)
        activateVisibility.postValue(View.VISIBLE)
        progressVisibility.postValue(View.GONE)
        binding.borderlessButton.setOnClickListener {
            onUpdateAddressClick(it)
        }
    }

    fun setupButtonListeners() {
        binding.borderlessButton.setOnClickListener { onActivateCardClick(it) }
        binding.outlinedButton.setOnClickListener { onReportNotReceivedClick(it) }
    }

    fun onUpdateAddressClick(view: View) = checkEligibility(FeatureKey.UpdateAddress, featureAllowed = EditAddressAction(this))

    fun onBackClick(view: View) {
        popBackStackOrFinish()
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
    }

    fun showErrorState(errorState: UiState.ErrorState) {
        showGenericErrorDialog(BackPressAction(this))
    }

    /**
     * Implemented as a function type so it can be passed as the featureAllowed callback while
     * holding the fragment. It opens the edit-address dialog limited to updating the address.
     */
    class EditAddressAction(private val fragment: TrackCardFragment) : () -> Unit {
        override operator fun invoke() {
            fragment.apply {
                this.findNavController()
                    .navigate(
                        R.id.EditAddressDialog,
                        bundleOf(
                            "editAddressModel" to EditAddressModel(
                                editAddressDetailsEnum = ManageCardIssue.PERSONAL_INFO_UPDATE,
                                isOnlyUpdateAddress = true,
                            )
                        )
                    )
            }
        }
    }

    /**
     * Holds the payment type chosen in onActivateCardClick and starts the prerequisites flow with
     * the card's last four digits, which may be null when no card was supplied.
     */
    class VerifyCardAction(
        private val fragment: TrackCardFragment,
        private val type: String
    ) : () -> Unit {
        override operator fun invoke() {
            PrerequisitesFlowLauncher.startPrerequisites(
                fragment.selectedCard?.last4Pan,
                paymentType = type,
                featureName = "from_manage_card",
                flowFinished = NoOpBooleanHandler
            )

        }
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is no longer attached when the
     * error dialog invokes this.
     */
    class BackPressAction(private val fragment: TrackCardFragment) : () -> Unit {
        override operator fun invoke() {
            fragment.requireActivity().onBackPressed()
        }
    }

}
