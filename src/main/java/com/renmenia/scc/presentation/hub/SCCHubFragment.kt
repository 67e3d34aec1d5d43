/*
 * Drives the secured-card hub screen: it inflates a main layout plus a separate header binding,
 * stacks that header above a paged transaction list, and connects view-model LiveData and
 * event-bus events to view updates. bindAccount is the central refresh: it reads the card cache,
 * picks the first active card, sets the lock block and the enrollment-dependent content, then asks
 * the view model for statements, banners and eligibility. Most user actions pass a
 * feature-eligibility check against the first card account's identifier or the card token before
 * they navigate or call the view model. Arguments carry one-shot flags that are cleared once they
 * are consumed.
 */
package com.renmenia.scc.presentation.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel
import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAccount
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CreditScoreAgreementRoute
import com.renmenia.core.router.DashboardEvent
import com.renmenia.core.router.EWalletEvent
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.creditscore.presentation.CreditScoreViewModel
import com.renmenia.ewallet.EWalletUtil
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.HubLayoutBinding
import com.renmenia.scc.databinding.VantageScoreBinding
import com.renmenia.scc.presentation.scra.SCRABenefitsViewModel
import com.renmenia.scc.presentation.transactions.adapter.TransactionHeaderAdapter
import com.renmenia.scc.presentation.transactions.adapter.TransactionsPagingAdapter
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SCCHubFragment : BaseFeatureEligibilityFragment() {
    internal lateinit var binding: HubLayoutBinding
    internal lateinit var headBinding: VantageScoreBinding
    /**
     * Paged transactions adapter; it is created in onViewCreated, so it only exists once the view
     * does.
     */
    internal lateinit var adapter: TransactionsPagingAdapter
    /**
     * Header row adapter that hosts headBinding as the first item of the list.
     */
    private lateinit var transactionsAdapter: TransactionHeaderAdapter
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Used only as the format argument of the closed-account text in bindAccount.
     */
    private val configAppName = AppConfig.baseUrl
    internal val themeModel: ThemeModel by inject()

    internal val viewModel: SCCHubViewModel by viewModel()
    private val creditScoreViewModel: CreditScoreViewModel by viewModel()
    internal val scraViewModel: SCRABenefitsViewModel by viewModel()

    internal var walletSheetPending = false
    private var walletSheetShown = false
    private var setupCreditScore = false
    /**
     * First active card from the cache, set by bindAccount and mirrored into
     * viewModel.selectedAccount; it stays null when the cache has no active cards.
     */
    internal var selectedAccount: SccAccount? = null
    /**
     * Cleared in onViewCreated; openStatements reads its first recurring payment to choose between
     * the statement list and the auto-pay screen.
     */
    internal var creditInfo: GetBillSectionResponse? = null
    /**
     * Read from arguments in onCreate and forced to false when the card is restricted or locked.
     */
    internal var autoPayDeepLink = false
    /** When set, turning the lock switch off only resets the switch (nothing in the tree sets it). */
    private var skipLockStatusUpdate: Boolean? = null

    /**
     * Kept as a single instance so that updateLockState can detach it and reattach the same
     * listener around programmatic switch changes.
     */
    private val lockToggleListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onLockToggled(buttonView, isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The auto-pay flag is written back as false after it is read, so a recreated fragment
        // does not act on the deep link a second time.
        arguments?.let {
            autoPayDeepLink = it.getBoolean("INTENT_SCC_HUB_DEEP_LINK_SET_AUTO_PAY")
            it.putBoolean("INTENT_SCC_HUB_DEEP_LINK_SET_AUTO_PAY", false)
            setupCreditScore = it.getBoolean("SETUP_CREDIT_SCORE", false)
        }

        if (!isCardAccessible()) {
            autoPayDeepLink = false
        }

        // Bus observers are tied to this fragment and run only while it is at least STARTED, by
        // which point onViewCreated has created adapter and binding.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
            this@SCCHubFragment,
            UiUpdateEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main,
        ) { data: UiUpdateEvent ->
            if (data == UiUpdateEvent.UPDATE_SCC_TRANSACTION_LIST) {
                // Reloads the paged transactions and then re-reads the account from the cache to
                // update the header and the lock block.
                adapter.refresh()
                bindAccount()
            }
        }

        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
            this@SCCHubFragment,
            EWalletEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
        ) { data: EWalletEvent ->
            when (data) {
                EWalletEvent.EWALLET_ADD_SUCCESS -> {
                    EWalletUtil.recordGooglePayAdded(
                        SecuredCreditCardRepository.SecuredCardCache.getCardToken(),
                        SecuredCreditCardRepository.SecuredCardCache.getInstrumentNumber()
                    )
                    // A successful wallet add records the card token and instrument number first,
                    // then re-runs the push-provisioning check that decides whether the add-wallet
                    // sheet appears.
                    showAddWalletSheet()
                }

                else -> {}
            }
        }

        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
            this@SCCHubFragment,
            DashboardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
        ) { data: DashboardEvent ->
            if (data == DashboardEvent.REFRESH_ACCOUNT_DETAIL) {
                // The account refresh is handed to the view model; no view is touched directly
                // here.
                viewModel.refreshAccountDetails()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HubLayoutBinding.inflate(inflater, container)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.theme = themeModel
        binding.viewModel = viewModel

        // The header is inflated detached (attachToParent false), because it is placed in the list
        // through TransactionHeaderAdapter rather than in this layout.
        headBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.gd_sdk_scc_head_scc_hub,
            container,
            false
        )

        headBinding.apply {
            model = themeModel
            viewModel = this@SCCHubFragment.viewModel
        }.root

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen reloads the account and card
        // details.
        viewModel.loadAccountDetails()
        viewModel.loadCardDetails()
        viewModel.trackPageView("SCC_hub")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        val layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        binding.recyclerList.layoutManager = layoutManager
        binding.recyclerList.layoutManager = layoutManager

        // The placeholder drawable depends on a case-insensitive match of AppConfig.environment;
        // the image key is the current account id with a ".png" suffix.
        binding.cardImage.loadImageWithPlaceholder(
            GetPrimaryCardUseCase.currentAccountId,
            if ("go2Bank".equals(AppConfig.environment, true)) R.drawable.ic_placeholder_go2bank_card else R.drawable.ic_placeholder_greendot_card,
            ".png"
        )

        adapter = TransactionsPagingAdapter(
            theme = themeModel,
            onClick = TransactionClickHandler(this@SCCHubFragment),
            fragment = this@SCCHubFragment
        )

        transactionsAdapter = TransactionHeaderAdapter(
            theme = themeModel,
            pViewModel = viewModel,
            pHeadBinding = headBinding
        )

        // The header adapter comes first, so the header row stays above every transaction item.
        concatAdapter = ConcatAdapter(transactionsAdapter, adapter)

        binding.recyclerList.adapter = concatAdapter

        binding.refreshLayout.isEnabled = false

        setupClickListeners()

        // These observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed while the fragment itself may remain.
        viewModel.closeAccountResult.observe(viewLifecycleOwner, HubStateRenderer(this))
        viewModel.paymentInstruments.observe(viewLifecycleOwner, HubStateHandler(this))

        creditInfo = null

        // A color string that ThemeUtils cannot convert falls back to 0.
        val primaryColorInt = ThemeUtils.toColorInt(themeModel.primaryColor) ?: 0
        val secondaryColorInt = ThemeUtils.toColorInt(themeModel.secondaryColor) ?: 0

        viewModel.cardList.observe(viewLifecycleOwner, HubStateNavigator(this))

        viewModel.maskedBalance.observe(viewLifecycleOwner) { balance ->

        }

        viewLifecycleOwner.lifecycleScope.launch {
            HubInitObserversCollector(this@SCCHubFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            SccObserversCoroutine(this@SCCHubFragment).invokeSuspend()
        }

        viewModel.paymentActionType.observe(viewLifecycleOwner, HubHeadUpdater(this, primaryColorInt, secondaryColorInt))

        creditScoreViewModel.creditScore.observe(viewLifecycleOwner, HubStateObserver(this))

        scraViewModel.customerProfileResult.observe(viewLifecycleOwner, CustomerProfileObserver(this))


        // bindAccount runs before the cure flow so the screen shows the cached account right away.
        bindAccount()
        // The card account's features (its credit score, its lock) are loaded with the default account's only here: the
        // account is bound again once they are in.
        showCureFlow(onComplete = { if (view != null) bindAccount() })

        // Called here as well as on a wallet-add event; the sheet only appears when the arguments
        // still carry the show flag.
        showAddWalletSheet()
    }

    /**
     * Uses the BalancePayment feature with the first card account's identifier, or an empty id
     * when there is none, and only navigates to payment editing in cure mode when eligibility
     * passes.
     */
    override fun startBalancePayment() {
        val balanceFeature = FeatureKey.BalancePayment
        val accountId =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                ?.firstOrNull()?.accountIdentifier ?: ""

        checkEligibility(
            libraryFeatureName = balanceFeature,
            aId = accountId
        ) {
            findNavController().navigate(
                R.id.globalHubToEditPayment, bundleOf("INTENT_IS_CURE" to true)
            )
        }
    }

    /**
     * Returns at once when the cache has no latest instrument; otherwise both the external
     * mobile-wallet feature and a set PIN are required before push provisioning starts.
     */
    private fun showAddWalletSheet() {
        val secureCache = SecuredCreditCardRepository.SecuredCardCache
        val pushTokenizeRequest = secureCache.getLatestInstrument() ?: return
        if (isFeatureEnabled(
                FeatureKey.MobileWalletExternal,
                secureCache.getCardToken()
            ) && pushTokenizeRequest.isPinSet
        ) {
            // isError true clears walletSheetShown; false marks the sheet as shown, and that value
            // is later passed to SCCMoreDialog.
            val onResult: (Boolean) -> Unit = { isError ->
                    walletSheetShown = !isError
                    activity?.runOnUiThread {
                        val tag = "AddWalletBottomSheetDialog"
                        val bottomSheet = AddWalletBottomSheetDialog().apply {
                            onConfirmListener = EWalletLaunchAction(this@SCCHubFragment)
                        }
                        // Three conditions must all hold: provisioning reported no error, the
                        // arguments still ask for the sheet, and this new sheet is not already
                        // added.
                        if (walletSheetShown
                            && arguments?.getBoolean("show_add_wallet_bottom_sheet_dialog", false) == true
                            && !bottomSheet.isAdded
                        ) {
                            // The argument is cleared before showing, so later calls to this
                            // method will not show the sheet again.
                            arguments?.putBoolean("show_add_wallet_bottom_sheet_dialog", false)
                            val fm = childFragmentManager
                            fm.beginTransaction().apply {
                                val prev = fm.findFragmentByTag(tag)
                                if (prev != null) {
                                    remove(prev)
                                }
                                bottomSheet.show(fm, tag)
                            }
                        }
                    }
                }
            // The first two callbacks reset walletSheetShown, the third does nothing, and the last
            // two report success or error through onResult.
            EWalletUtil.startPushProvisioning(
                lifecycleScope,
                EWalletUtil.buildGoogleApiClient(this),
                secureCache.getCardToken(),
                pushTokenizeRequest.last4Pan,
                { walletSheetShown = false },
                { walletSheetShown = false },
                {},
                { onResult(false) },
                { onResult(true) },
            )
        }
    }

    private fun setupClickListeners() {
        binding.headerLayout.setOnClickListener { view ->

            showMoreOptions(view)
        }

        headBinding.headerLayout.setOnClickListener { view ->
            openSettings(view)
        }

        headBinding.iconThree.setOnClickListener { showCancelDialog(it) }
    }

    /**
     * Central refresh: it picks the first active card, sets the toolbar title and the lock block,
     * and switches the content on the enrollment status. It always ends by loading the statement,
     * banners and feature eligibility, even when there are no active cards.
     */
    internal fun bindAccount() {
        if (SecuredCreditCardRepository.SecuredCardCache.getActiveCards().size > 0) {
            selectedAccount =
                SecuredCreditCardRepository.SecuredCardCache.getActiveCards()[0]
            if (selectedAccount != null) {
                binding.toolbar.title =
                    getString(
                        R.string.secured_maestro_01_emerald_account,
                        SecuredCreditCardRepository.SecuredCardCache.getInstrumentNumber()
                    )
            }
            // When the cache has no active cards, selectedAccount keeps its previous value and the
            // view model is not updated.
            viewModel.selectedAccount = selectedAccount

        }

        val accountIdentifier =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                ?.firstOrNull()?.accountIdentifier ?: ""
        // With no account identifier, the lock block keeps its current visibility and the switch
        // is left untouched.
        if (accountIdentifier.isNotEmpty()) {
            val showLockCardBlock = isFeatureEnabled(
                FeatureKey.LockCard,
                accountIdentifier,
                false
            )
            binding.rootLayout.isVisible = showLockCardBlock
            updateLockState(SecuredCreditCardRepository.SecuredCardCache.isLockedOrBlocked())
        }


        // A null status, for example when there is no selected account, falls into the else branch
        // and hides the content layout.
        when (selectedAccount?.enrollmentStatus) {
            SecuredCardApprovalStatus.CLOSED -> {
                binding.secondText.text = getString(R.string.hub_last_4_acc, configAppName)
                binding.thirdText.setImageResource(R.drawable.greendot_logo_16)
                viewModel.resetMaskedFields()
                binding.fourthText.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                updateVantageScore(false)
                // Runs after the feature check above, so a closed account always hides the lock
                // block even when LockCard is enabled.
                binding.rootLayout.visibility = View.GONE
            }

            SecuredCardApprovalStatus.LOCKED,
            SecuredCardApprovalStatus.APPROVED -> {
                loadAccountDetails()
            }

            else -> {
                binding.contentLayout?.visibility = View.GONE
                loadAccountDetails()
            }
        }
        viewModel.loadStatement()
        viewModel.loadBanners()
        viewModel.loadFeatureEligibility()
    }

    /**
     * The launch runs only after the external mobile-wallet feature passes for the first card
     * account's identifier.
     */
    internal fun launchMobileWallet() {
        val accountId =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                ?.firstOrNull()?.accountIdentifier ?: ""
        checkEligibility(
            libraryFeatureName = FeatureKey.MobileWalletExternal,
            aId = accountId
        ) {
            EWalletLaunchAction(this)()
        }
    }

    private fun showMoreOptions(view: View) {
        // The current walletSheetShown value is handed to the dialog when it is created.
        val dialog = SCCMoreDialog(walletSheetShown)
        dialog.show(requireActivity().supportFragmentManager, "SCCMoreDialog")
        dialog.onConfirmClick = {
            launchMobileWallet()
        }
        dialog.onEstatementClick = SccEligibilityLoader(this)
        dialog.onCancelClick = ScraBenefitsLaunchAction(this)
        dialog.onDisputeClick = ShowDisputeSheetAction(this)
        // The credit-increase action opens balance payment in cure mode, the same path as
        // launchBalancePayment.
        dialog.onCreditIncreaseClick = { launchBalancePayment() }
    }

    internal fun launchBalancePayment() {
        val accountId =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                ?.firstOrNull()?.accountIdentifier ?: ""
        checkEligibility(
            libraryFeatureName = FeatureKey.BalancePayment,
            aId = accountId
        ) {
            findNavController().navigate(
                R.id.globalHubToEditPayment, bundleOf("INTENT_IS_CURE" to true)
            )
        }
    }

    /**
     * Ignores changes from any view other than the lock switch. The eligibility check uses the
     * card token, while bindAccount uses the account identifier.
     */
    private fun onLockToggled(button: CompoundButton, isChecked: Boolean) {
        if (button.id == R.id.toggle_switch) {
            val secureCache = SecuredCreditCardRepository.SecuredCardCache
            val accountId = secureCache.getCardToken()
            // The block runs only when the check passes; the Boolean result tells the code after
            // it whether to roll the switch back.
            val isAccountEligible = checkEligibility(
                libraryFeatureName = FeatureKey.LockCard,
                aId = accountId
            ) {
                // Locking needs a confirmation. Accepting sends a lock request with the card
                // token; declining sets the switch back to unlocked without any request.
                if (isChecked) {
                    showModal(
                        icon = ModalIcon.LOCK,
                        title = getString(R.string.are_you_sure),
                        message = getString(R.string.lock_account_dialog_message),
                        positiveButtonText = getString(R.string.yes_lock_it),
                        positiveButtonCallback = {
                            this.viewModel.changeLockStatus(
                                SecuredCreditCardRepository.SecuredCardCache.getCardToken(), true
                            )
                        },
                        negativeButtonText = getString(R.string.no_leave_it_as_is),
                        negativeButtonCallback = {
                            this.updateLockState(false)
                        },
                    )

                } else {
                    // Unlocking sends the request at once, with no confirmation, unless
                    // skipLockStatusUpdate is true.
                    if (skipLockStatusUpdate != true) {
                        this.viewModel.changeLockStatus(
                            accountId, false
                        )
                    } else {
                        this.updateLockState(false)
                    }
                }
            }
            // On failed eligibility the switch is reset to the cached lock state, so it never
            // shows a change the user was not allowed to make.
            if (!isAccountEligible) {
                this.updateLockState(secureCache.isLockedOrBlocked())
            }
        }
    }

    /**
     * Example: with a recurring payment and isAutoPay false, eligibility leads to the statement
     * list carrying that payment; with isAutoPay true, the auto-pay screen opens with the
     * deep-link flag, whether or not a payment exists.
     */
    internal fun openStatements(
        isAutoPay: Boolean = false,
    ) {
        // Does nothing without a selected account or when its identifier is null.
        if (selectedAccount == null || selectedAccount!!.accountIdentifier == null) return
        val recurringPayment =
            creditInfo?.recurringPayments?.firstOrNull()

        if (recurringPayment != null && !isAutoPay) {
            val accountId =
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                    ?.firstOrNull()?.accountIdentifier ?: ""
            checkEligibility(
                libraryFeatureName = FeatureKey.eStatements,
                aId = accountId,
            ) {
                val args = Bundle().apply {
                    putParcelable(
                        "RECURRING_PAYMENT_INFO",
                        recurringPayment
                    )
                }
                findNavController().navigate(R.id.globalHubToStatementList, args)
            }


        } else {
            val accountId =
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                    ?.firstOrNull()?.accountIdentifier ?: ""
            checkEligibility(
                libraryFeatureName = FeatureKey.eStatements,
                aId = accountId,
            ) {
                if (isAutoPay) {
                    val args = Bundle().apply {
                        putBoolean(
                            "INTENT_SCC_DEEP_LINK_ABOUT_AUTO_PAY",
                            true
                        )
                    }
                    findNavController().navigate(
                        R.id.globalHubToAutoPay,
                        args
                    )
                } else {
                    // This auto-pay navigation passes no arguments, so the deep-link flag is
                    // absent rather than false.
                    findNavController().navigate(
                        R.id.globalHubToAutoPay,
                    )
                }
            }
        }
    }

    /**
     * Guards run in order (inactive account, empty account id, CreditScore feature off), and each
     * hides the score view. Only when all pass does it show the view and choose a state from the
     * credit-score terms acceptance.
     */
    private fun updateVantageScore(isAccountActive: Boolean) {
        if (!isAccountActive) {
            headBinding.vantageScoreView.visibility = View.GONE
            return
        }
        val accountId =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                ?.firstOrNull()?.accountIdentifier ?: ""
        if (accountId.isEmpty()) {
            headBinding.vantageScoreView.visibility = View.GONE
            return
        }

        if (!isFeatureEnabled(FeatureKey.CreditScore, accountId)) {
            headBinding.vantageScoreView.visibility = View.GONE
            return
        }
        headBinding.vantageScoreView.visibility = View.VISIBLE

        headBinding.vantageScoreView.setOnViewClickListener(CreditScoreStatusListener(this))

        val termsAccepted = this.selectedAccount?.termsacceptances?.filter {
            it.termsIdentifier == TermsDocument.EqCSA.termsIdentifier
        }

        // Null when there is no selected account or its acceptances list is null; this shows the
        // error state instead of not enrolled.
        if (termsAccepted == null) {
            this.headBinding.vantageScoreView.applyState("api_error")
            return
        }
        // Only the first matching acceptance is checked; its flag must be true to fetch the score.
        if (termsAccepted.isNotEmpty() && termsAccepted[0].termsAcceptanceFlag) {
            creditScoreViewModel.getCreditScore()
        } else {
            this.headBinding.vantageScoreView.applyState("not_enrolled")
            // One-shot: the setup flag from the arguments is cleared in both the field and the
            // bundle before the agreement screen opens, so it cannot reopen on the next bind.
            if (this.setupCreditScore) {
                this.setupCreditScore = false
                arguments?.remove("SETUP_CREDIT_SCORE")
                val accountInfo =
                    SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                        ?.firstOrNull()?.accountIdentifier ?: ""
                checkEligibility(
                    libraryFeatureName = FeatureKey.CreditScore,
                    aId = accountInfo
                ) {
                    ArouterNavigator.navigate(
                        CreditScoreAgreementRoute.instance
                    )
                }
            }
        }
    }

    /**
     * Looks up the first card account's status twice, once for Restricted and once for Locked.
     * Either one starts the restriction flow and returns false, which onCreate uses to drop the
     * auto-pay deep link.
     */
    private fun isCardAccessible(): Boolean {
        val accountId =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                ?.firstOrNull()?.accountIdentifier ?: ""
        val isRestrictedCard =
            getAccountStatus(accountId)?.accountStatus === FeatureAccessLevel.Restricted
        val isLockedCard =
            getAccountStatus(
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse
                    ?.sccAccounts
                    ?.firstOrNull()
                    ?.accountIdentifier ?: ""
            )?.accountStatus ===
                    FeatureAccessLevel.Locked
        if (isRestrictedCard || isLockedCard) {
            val restrictedId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse
                ?.sccAccounts
                ?.firstOrNull()
                ?.accountIdentifier ?: ""
            showRestrictionFlow(aid = restrictedId)
            return false
        }
        return true
    }

    /**
     * The error details are ignored; every error shows the same generic dialog.
     */
    override fun showError(errorState: UiState.Error) {
        showGenericErrorDialogDefault()
    }

    /**
     * true shows the locked icon and texts, false the unlocked ones, and the switch is set to
     * match.
     */
    fun updateLockState(value: Boolean) {
        if (value) {
            binding.iconTwo.setImageResource(R.drawable.lock_locked_ant)
            binding.titleText.text = getString(R.string.your_account_is_locked)
            binding.subtitleText.text = getString(R.string.turn_if_you_change_your_mind)
        } else {
            binding.iconTwo.setImageResource(R.drawable.lock_unlocked_ant)
            binding.titleText.text = getString(R.string.lock_account_title_01)
            binding.subtitleText.text = getString(R.string.lock_account_desc_02)
        }

        // The listener is detached while isChecked is set, so a programmatic change does not reach
        // onLockToggled and start a prompt or a lock request.
        binding.toggleSwitch.setOnCheckedChangeListener(null)
        binding.toggleSwitch.isChecked = value

        binding.toggleSwitch.setOnCheckedChangeListener(lockToggleListener)
    }

    private fun showCancelDialog(view: View) {
        // No eligibility check comes first; the result of closeAccount arrives through
        // viewModel.closeAccountResult, which onViewCreated observes.
        showModal(
            title = getString(R.string.close_vantage_card),
            positiveButtonText = getString(R.string.close_account),
            positiveButtonCallback = { viewModel.closeAccount() },
            negativeButtonText = getString(R.string.cancel),
            icon = ModalIcon.WARNING,
        )
    }

    private fun openSettings(view: View) {
        findNavController().navigate(R.id.globalHubSG)
    }

    private fun navigateBack(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    internal fun loadAccountDetails() {
        // The summary callback is empty; the vantage score is then evaluated as an active account.
        viewModel.loadAccountSummary { }
        updateVantageScore(true)
    }

    private fun setupToolbar() {
        // Toolbar back goes through AndroidUtils.popBackStackOrFinish.
        binding.toolbar.setNavigationOnClickListener(this::navigateBack)
    }
}
