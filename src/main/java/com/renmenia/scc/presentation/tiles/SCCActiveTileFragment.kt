/*
 * Renders a dashboard tile for the first secured credit card account in
 * SecuredCreditCardRepository.SecuredCardCache. The tile shows balances, a status line, one action
 * button, a past-due banner and a list of recent transactions that can be expanded. Each onResume
 * runs updateCardState, which resets the views, reads cardsResponse from the cache, picks one
 * status branch and stores the action destination in navigationArgs. onSetLimitClick later reads
 * that destination back. Transactions are requested only when the list is expanded and accountId
 * is non-empty, and the Koin tilesModule is loaded in onCreate and unloaded in onDestroy.
 */
package com.renmenia.scc.presentation.tiles

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.CurrencyUtils
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CreditScoreSetupEvent
import com.renmenia.core.router.BaseRoute
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.TransactionDetailBinding
import com.renmenia.scc.di.AppModules
import com.renmenia.scc.presentation.adapter.TransactionListAdapter
import com.renmenia.theme.model.ThemeModel

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registers this fragment under the ARouter path string, so other code can look it up by that path
 * instead of by class.
 */
@Route(path = "/scc/SCCActiveTileFragment")
class SCCActiveTileFragment : BaseFeatureEligibilityFragment() {

    companion object {

        /**
         * Evaluated on every read: the go2Bank drawable when AppConfig.baseUrl equals "go2Bank"
         * ignoring case, otherwise the explore drawable. loadCardImage uses it as the placeholder.
         */
        val cardDrawableId: Int
            get() = if ("go2Bank".equals(AppConfig.baseUrl, ignoreCase = true)) {
                R.drawable.ic_visa_go2
            } else {
                R.drawable.ic_visa_explore
            }

    }

    // Whether the transactions list is expanded
    internal var cardFlipped = false

    /**
     * Assigned in onCreateView, so any method that touches views must run after that or the
     * lateinit read throws.
     */
    internal lateinit var binding: TransactionDetailBinding
    private val theme: ThemeModel by inject()
    private val viewModel: SCCTileViewModel by viewModel()
    /**
     * Holds the destination key chosen by updateCardState for onSetLimitClick. Branches only
     * overwrite the key and nothing clears it, so a value written on an earlier resume stays until
     * another branch replaces it.
     */
    private var navigationArgs = Bundle()
    /**
     * Identifier of the first cached account, set in updateCardState. While it is empty,
     * loadAccount requests no transactions.
     */
    private var accountId = ""
    internal val maxLines1 = 4
    /**
     * These status strings are compared with the account status and the instrument status in
     * updateCardState's branches.
     */
    private val lockedStatus = "locked"
    private val notActivatedStatus = "notActivated"
    private val activatedStatus = "activated"
    internal var visibleFlag = true
    private val blockedStatus = "blocked"

    /**
     * Each tapped transaction row opens SCCActivity with a new bundle that carries the detail
     * destination and the tapped transaction.
     */
    internal val adapter = TransactionListAdapter(theme) { transaction ->
        val args = bundleOf()
        args.putAll(
            bundleOf(
                "navigation_destination" to "DESTINATION_SCC_DETAIL",
                "SCC_TRANSACTION_DETAIL" to transaction,
            ),
        )
        // Uses the same navigation call shape as onSecuredCardClick, with the route passed in two
        // argument positions.
        val route = BaseRoute("/scc/SCCActivity", args)
        RouterNavigationUtil.navigate(route, "path", ArouterNavigator, route, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers tilesModule with Koin before the view model is first read in onViewCreated.
        // onDestroy unloads the same module list.
        getKoin().loadModules(listOf(AppModules.tilesModule))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        binding = TransactionDetailBinding.inflate(inflater, container, false)
        binding.theme = theme
        return binding.root
    }

    override fun onDestroy() {
        // Unloads the module before super.onDestroy, pairing with the load in onCreate.
        getKoin().unloadModules(listOf(AppModules.tilesModule))
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the whole tile on every resume, so the tile reflects whatever the cache holds
        // at that moment, for example after returning from another screen.
        updateCardState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not stacked
        // when the view is recreated.
        viewModel.cardLiveData.observe(viewLifecycleOwner, Observer(ActiveTileStateRenderer(this)))
        viewModel.accountsLiveData.observe(viewLifecycleOwner, Observer(ActiveTileContentRenderer(this)))

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.cardTile.setOnClickListener { onSecuredCardClick(it) }
        binding.tvSetLimit.setOnClickListener { onSetLimitClick(it) }
    }

    // Card state preparation

    private fun updateCardState() {
        // Resets the tile first: card art is hidden until loadCardImage, the list is collapsed and
        // cardFlipped is cleared, so every resume starts collapsed. Listeners are rebound each
        // time.
        binding.cardImage.isInvisible = true
        flipCard(false)
        cardFlipped = false
        binding.ivToggleArrow.setOnClickListener { onToggleClick(it) }
        binding.ivToggleVisibility.setOnClickListener { onEyeClick(it) }
        // A zero change duration makes item updates in the transactions list appear without the
        // change animation.
        binding.rvTransactions.itemAnimator?.changeDuration = 0L

        // Alias of the cache object, used below for the instrument lookups.
        val card = SecuredCreditCardRepository.SecuredCardCache

        // With no cached response, the tile shows an empty account-ending text, hides the balances
        // and the set-limit button, and shows tvPayNow.
        if (SecuredCreditCardRepository.SecuredCardCache.cardsResponse == null) {
            binding.cardview.isVisible = true
            binding.pbLoading.isVisible = false
            binding.tvAccountInfo.text =
                binding.tvAccountInfo.context.getString(R.string.account_ending_in, "")
            binding.cardTileCustomized.isVisible = false
            applyCardVisibility(isEnabled = false)
            binding.tvPayNow.isVisible = true
            binding.tvBalanceFigure.isVisible = false
            binding.tvSecondPedding.isVisible = false
            binding.tvSetLimit.isVisible = false
        } else {
            // A cached response first makes every balance view visible, because an earlier resume
            // may have hidden them. The branches below then hide what they do not need.
            binding.tvCurrentLabel.isVisible = true
            binding.tvTotalFigure.isVisible = true
            binding.tvTotalLabel.isVisible = true
            binding.tvPending.isVisible = true
            binding.tvSetLimit.isVisible = false
            binding.actionsContainer.isVisible = true
            binding.cardTile.isEnabled = true
            binding.ivToggleVisibility.isVisible = true
            binding.ivToggleArrow.isVisible = true
            binding.tvBalanceFigure.isVisible = true
            binding.tvSecondPedding.isVisible = true

            val cardsResponse = SecuredCreditCardRepository.SecuredCardCache.cardsResponse

            // Reading the value into a local lets the null check smart-cast for the rest of the
            // block.
            if (cardsResponse != null) {
                binding.tvPayNow.isVisible = false

                val format = NumberFormat.getCurrencyInstance()
                format.maximumFractionDigits = 2
                format.currency = Currency.getInstance(Locale.US)
                var amountPedding = BigDecimal(0.0)

                // Only the first account is used. A null or empty list leaves the balance texts as
                // they were from the layout or an earlier resume.
                val sccList = cardsResponse.sccAccounts ?: emptyList()
                if (sccList.isNotEmpty()) {
                    val sccAccount = sccList.first()
                    accountId = sccAccount.accountIdentifier ?: ""
                    // Starts a view-model request with this account identifier on every resume
                    // that finds an account.
                    viewModel.requestPaymentInstrument(accountId)

                    // Pending payment here means the payment record has a last statement balance.
                    // The same flag later chooses the warning background.
                    val isPendingPayment =
                        sccAccount.payment?.laststatementbalance != null

                    val totalCreditLimit: Money
                    val postedBalance: String
                    val availablePedding: String
                    val isEnrolledInBankAccount: Boolean

                    // A true isPendingPayment already implies a non-null payment, so this test
                    // reduces to isPendingPayment.
                    if (sccAccount.payment != null && isPendingPayment) {

                        val sccBalance = sccAccount.sccbalance
                        // Missing balance values fall back to zero in this branch. Accounts with a
                        // pending payment never count as enrolled.
                        totalCreditLimit = CurrencyUtils.toMoney(sccBalance?.totalCredit ?: BigDecimal(0.0))
                        postedBalance = AmountFormats.formatWithPattern(
                            sccBalance?.postedBalance ?: BigDecimal(0),
                            "###,##0.00",
                        )
                        availablePedding = AmountFormats.formatWithPattern(
                            sccBalance?.availablecredit ?: BigDecimal(0),
                            "###,##0.00",
                        )

                        isEnrolledInBankAccount = false
                    } else {
                        // Unlike the pending-payment branch, totalCredit is passed to toMoney
                        // without a zero fallback.
                        totalCreditLimit = CurrencyUtils.toMoney(sccAccount.sccbalance?.totalCredit)

                        // True only when the account status string equals "locked" and enrollment
                        // is PENDING. Such accounts show zero figures and the pending status text
                        // instead of available credit.
                        isEnrolledInBankAccount = sccAccount.status?.contentEquals(lockedStatus) == true &&
                            sccAccount.enrollmentStatus == SecuredCardApprovalStatus.PENDING

                        if (isEnrolledInBankAccount) {
                            postedBalance = AmountFormats.formatWithPattern(BigDecimal(0), "###,##0.00")

                            // Available credit gets a leading space in both cases here; the
                            // pending-payment branch adds none.
                            availablePedding =
                                " " + AmountFormats.formatWithPattern(BigDecimal(0), "###,##0.00")
                        } else {
                            postedBalance = AmountFormats.formatWithPattern(
                                sccAccount.sccbalance?.postedBalance ?: BigDecimal(0),
                                "###,##0.00",
                            )
                            availablePedding = " " + AmountFormats.formatWithPattern(
                                sccAccount.sccbalance?.availablecredit ?: BigDecimal(0),
                                "###,##0.00",
                            )
                        }
                    }

                    // Enrolled accounts swap the available figure for tvPendingStatus. All other
                    // accounts show the figure and hide that status view.
                    if (isEnrolledInBankAccount) {
                        binding.tvAvailableFigure.isVisible = false
                        binding.tvPendingStatus.isVisible = true
                    } else {
                        binding.tvAvailableFigure.isVisible = true
                        binding.tvPendingStatus.isVisible = false
                    }

                    binding.tvBalanceFigure.text = postedBalance

                    binding.tvSecondPedding.setText(binding.tvSecondPedding.resources.getString(R.string.balance_third))
                    // The credit limit uses the pattern ###,##0 with no decimal places and also
                    // gets a leading space.
                    val availableLabel = " " + AmountFormats.formatWithPattern(totalCreditLimit, "###,##0")

                    binding.tvTotalFigure.text = availableLabel
                    binding.tvPending.text = availablePedding

                    val instrument = card.getLatestInstrument()
                    if (card.isCardUsable(sccAccount)) {
                        binding.cardLocked.visibility = View.VISIBLE
                    } else {
                        binding.cardLocked.visibility = View.GONE
                    }
                    // When the latest instrument has last4Pan, the account text gets "*" plus
                    // those digits; otherwise the suffix is empty.
                    val tvAccountInfoText = if (instrument?.last4Pan.isNullOrEmpty()) {
                        binding.tvAccountInfo.context.getString(R.string.account_ending_in, "")
                    } else {
                        binding.tvAccountInfo.context.getString(
                            R.string.account_ending_in,
                            String.format("*%s", card.getLatestInstrument()?.last4Pan),
                        )
                    }
                    binding.tvAccountInfo.text = tvAccountInfoText

                    // Only the first matching branch applies, so enrolled accounts take precedence
                    // over every instrument status test that follows.
                    if (isEnrolledInBankAccount) {
                        binding.tvAccountInfo.text = binding.tvAccountInfo.context.getString(
                            R.string.account_ending_in,
                            "",
                        )
                        binding.tvBalanceFigure.text = AmountFormats.formatWithPattern(BigDecimal(0), "###,##0.00")
                        binding.cardTileCustomized.isVisible = false
                        applyCardVisibility(isEnabled = false)
                    } else if (instrument?.status == notActivatedStatus &&
                        sccAccount.enrollmentStatus != null &&
                        sccAccount.enrollmentStatus != SecuredCardApprovalStatus.CLOSED &&
                        sccAccount.sccbalance?.fundingStatus != 1
                    ) {
                        // Not-activated instrument, enrollment known and not CLOSED, fundingStatus
                        // not 1: the tile shows only status text and no action button.
                        setStatusText(tvAccountInfoText)
                    } else if (instrument?.status == blockedStatus && instrument?.activatedDateTime == null) {
                        // A blocked instrument that was never activated gets the same status-only
                        // treatment, whatever its enrollment.
                        setStatusText(tvAccountInfoText)
                    } else if (sccAccount.enrollmentStatus == SecuredCardApprovalStatus.CLOSED &&
                        sccAccount.sccbalance?.fundingStatus != 1
                    ) {
                        // CLOSED enrollment with fundingStatus other than 1 also shows only the
                        // status text.
                        setStatusText(tvAccountInfoText)
                    } else if ((instrument?.status == activatedStatus || instrument?.status == blockedStatus) &&
                        sccAccount.sccbalance?.fundingStatus != 1
                    ) {
                        binding.tvAccountInfo.text = tvAccountInfoText

                        // Activated or blocked instrument with fundingStatus not 1: the button
                        // reads set limit, and onSetLimitClick will route to
                        // DESTINATION_SET_LIMIT.
                        binding.tvSetLimit.text =
                            binding.tvSetLimit.context.getString(R.string.set_limit)
                        navigationArgs.putString(
                            "navigation_destination",
                            "DESTINATION_SET_LIMIT",
                        )
                        binding.cardTileCustomized.isVisible = false
                        applyCardVisibility(isEnabled = true)
                    } else if (sccAccount.enrollmentStatus != null &&
                        sccAccount.enrollmentStatus != SecuredCardApprovalStatus.CLOSED_ARCHIVED &&
                        sccAccount.sccbalance?.fundingStatus == 1 &&
                        sccAccount.enrollmentStatus != SecuredCardApprovalStatus.CLOSED
                    ) {
                        // With fundingStatus 1 and enrollment open, the posted balance picks the
                        // layout. Zero or below shows the customized tile; above zero shows a
                        // make-payment button.
                        val postedBalance1 =
                            sccAccount.sccbalance?.postedBalance ?: BigDecimal(0)
                        // Example: a posted balance of 0 takes this branch, while 25 takes the
                        // make-payment branch below.
                        if (postedBalance1 <= BigDecimal(0.0)) {
                            binding.cardTileCustomized.setVisibility(View.VISIBLE)
                            // A pending payment gets the warning background and the overdue row.
                            // Otherwise the tile gets the regular background and the due row.
                            if (isPendingPayment) {
                                val context = binding.cardTileCustomized.context
                                if (context != null) {
                                    binding.cardTileCustomized.background =
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.bg_warning_tile,
                                        )
                                }
                                binding.llOverdueDue.setVisibility(View.VISIBLE)
                                binding.llDueExpanded.setVisibility(View.GONE)
                            } else {
                                val context = binding.cardTileCustomized.context
                                if (context != null) {
                                    binding.cardTileCustomized.background =
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.bg_tile,
                                        )
                                }
                                binding.llDueExpanded.setVisibility(View.VISIBLE)
                                binding.llOverdueDue.setVisibility(View.GONE)
                            }

                            binding.tvSetLimit.isVisible = false

                            binding.tvAccountInfo.text = tvAccountInfoText
                        } else {
                            binding.cardTileCustomized.setVisibility(View.GONE)
                            binding.tvSetLimit.text =
                                binding.tvSetLimit.context.getString(R.string.make_payment)
                            // Routes the button to payment and makes the balance rows visible
                            // again alongside it.
                            navigationArgs.putString(
                                "navigation_destination",
                                "DESTINATION_SCC_PAYMENT",
                            )
                            binding.tvAccountInfo.text = tvAccountInfoText
                            binding.tvSetLimit.isVisible = true
                            binding.tvCurrentLabel.isVisible = true
                            binding.tvTotalFigure.isVisible = true
                            binding.tvTotalLabel.isVisible = true
                            binding.tvPending.isVisible = true
                        }
                    } else if (sccAccount.enrollmentStatus == SecuredCardApprovalStatus.CLOSED) {
                        // CLOSED enrollment reaches this branch only with fundingStatus 1, because
                        // with any other value an earlier CLOSED test or blocked test matches
                        // first.
                        binding.overdue.setText(
                            getString(
                                R.string.account_closed,
                            ),
                        )
                        binding.overdue.isVisible = true
                        binding.overdue.customColor = theme.alertColor()
                        binding.tvBalanceFigure.isVisible = false
                        binding.tvSecondPedding.isVisible = false
                        binding.cardTileCustomized.isVisible = false
                        applyCardVisibility(isEnabled = false)
                        // The actions and the tile tap are re-enabled after applyCardVisibility
                        // disabled them, so a closed account can still open the hub.
                        binding.actionsContainer.isVisible = true
                        binding.cardTile.isEnabled = true
                    }

                    // Runs after the status chain so the past-due banner decision overrides the
                    // cardLocked visibility set above.
                    if (sccAccount.enrollmentStatus != SecuredCardApprovalStatus.CLOSED &&
                        sccAccount.payment?.ispastdue == true
                    ) {
                        binding.pastDueBanner.isVisible = true
                        binding.cardLocked.isVisible = false
                    } else {
                        binding.pastDueBanner.isVisible = false
                    }
                }
            }
        }

        // Runs on both paths, whether or not a response was cached.
        loadCardImage()
        // Posts SCC_CREDIT_SCORE_SETUP on the shared EventBusCore, keyed by the event class name,
        // on every card-state update.
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.postEvent(
            CreditScoreSetupEvent::class.java.name,
            CreditScoreSetupEvent.SCC_CREDIT_SCORE_SETUP,
            0L,
        )
    }

    /** Loads the card art, falling back to the brand placeholder drawable. */
    internal fun loadCardImage() {
        // The image is keyed by GetPrimaryCardUseCase.currentAccountId, not by this fragment's
        // accountId.
        binding.cardImage.loadImageWithPlaceholder(
            GetPrimaryCardUseCase.currentAccountId,
            cardDrawableId,
            ".png",
        )
        // Makes visible again the image that updateCardState hid at its start.
        binding.cardImage.visibility = View.VISIBLE
    }

    /** Hides the balance rows and tile controls; the set-limit button follows isEnabled. */
    private fun applyCardVisibility(isEnabled: Boolean) {
        binding.tvCurrentLabel.isVisible = false
        binding.tvTotalFigure.isVisible = false
        binding.tvTotalLabel.isVisible = false
        binding.tvPending.isVisible = false
        binding.tvSetLimit.isVisible = isEnabled
        binding.actionsContainer.isVisible = false
        // Disables the tile tap. Callers that need the tap afterwards re-enable it, as the CLOSED
        // branch does.
        binding.cardTile.isEnabled = false
        binding.ivToggleVisibility.isVisible = false
        binding.ivToggleArrow.isVisible = false
    }

    internal fun flipCard(toBackFace: Boolean) {
        // Expanding requests transactions, then starts a 1600 ms slide from the bottom, scoped to
        // cardview and targeting rvTransactions.
        if (toBackFace) {
            loadAccount()
            val transition = Slide(Gravity.BOTTOM)
            TransitionManager.beginDelayedTransition(binding.cardview, transition)
            transition.duration = 1600L
            transition.addTarget(binding.rvTransactions.id)
            binding.ivToggleArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.ivToggleArrow.context,
                    R.drawable.ic_tile_eye_closed,
                ),
            )
        } else {
            // collapse the transactions list
            binding.ivToggleArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.ivToggleArrow.context,
                    R.drawable.ic_tile_eye_open,
                ),
            )

            // Collapsing hides the list and divider; transactionsSection stays as loadAccount left
            // it.
            binding.rvTransactions.isVisible = false
            binding.transactionsDivider.isVisible = false
        }
    }

    /** Expands or collapses the transactions list. */
    private fun onToggleClick(view: View) {
        // The arrow and eye handlers flip the same flag, so either icon keeps the other's state in
        // step.
        cardFlipped = !cardFlipped
        flipCard(cardFlipped)
    }

    /** Expands or collapses the transactions list. */
    private fun onEyeClick(view: View) {
        cardFlipped = !cardFlipped
        flipCard(cardFlipped)
    }

    override fun showProgress() {
        // Base-class progress hook, shown through the tile's own spinner.
        binding.pbLoading.isVisible = true
    }

    override fun hideProgress() {
        binding.pbLoading.isVisible = false
    }

    /**
     * The parameter holds the account text. The method hides the action controls and sets
     * cardLocked's top margin to zero while keeping its other three margins.
     */
    private fun setStatusText(button: String) {
        binding.tvAccountInfo.setText(button)
        binding.cardTileCustomized.isVisible = false
        applyCardVisibility(isEnabled = false)
        val params = binding.cardLocked.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            binding.cardLocked.marginLeft, 0,
            binding.cardLocked.marginRight, binding.cardLocked.marginBottom,
        )
        binding.cardLocked.setLayoutParams(params)
    }

    /** Opens the set-limit or payment screen chosen in updateCardState. */
    fun onSetLimitClick(view: View) {
        var route: BaseRoute? = null
        // Reads the key stored by updateCardState. A missing or unknown key leaves feature and
        // route null, and the click then does nothing.
        val destination = navigationArgs.getString("navigation_destination")
        var feature: FeatureKey? = null
        if (destination == "DESTINATION_SET_LIMIT") {
            feature = FeatureKey.SettingCreditLimit

            // Writes back the same value it just read, before the bundle is handed to the route.
            navigationArgs.putAll(bundleOf("navigation_destination" to "DESTINATION_SET_LIMIT"))
            route = BaseRoute("/scc/SCCActivity", navigationArgs)

            // Skip navigation if setup is pending
            val setupPending =
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
                    ?.firstOrNull()?.sccbalance?.fundingStatus == 2
            // Uses the first cached account, the same one updateCardState rendered, and returns
            // before any eligibility check.
            if (setupPending) {
                showModal(
                    message = getString(R.string.set_limit_pending),
                )
                return
            }
        }

        if (destination == "DESTINATION_SCC_PAYMENT") {
            feature = FeatureKey.BalancePayment
            navigationArgs.putAll(bundleOf("navigation_destination" to "DESTINATION_SCC_PAYMENT"))
            route = BaseRoute("/scc/SCCActivity", navigationArgs)
        }

        // Nothing to do unless one of the two destinations matched.
        if (feature == null || route == null) return
        // The eligibility check uses the first cached account's identifier, or an empty string when
        // there is none.
        val selectedAccount: String =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()
                ?.accountIdentifier ?: ""

        // Navigation happens only in featureAllowed, after the base-class check for this feature
        // and account.
        checkEligibility(
            libraryFeatureName = feature,
            aId = selectedAccount,
            featureAllowed = {
                ArouterNavigator.navigate(route)
            },
        )
    }

    private fun loadAccount() {
        binding.transactionsSection.isVisible = true
        // An empty accountId means updateCardState found no account. The section is still shown,
        // but nothing is requested.
        if (accountId.isNotEmpty()) {
            // Failures go to TileViewModelErrorObserver, and the loaded transactions are passed
            // directly to AccountsListObserver.
            viewModel.launch(TileViewModelErrorObserver(viewModel)) {
                AccountsListObserver(viewModel).invoke(LoadLastTransactionsCoroutine(viewModel, accountId)())
            }
        }
    }

    /** Navigate to the SCC Hub screen when the card tile is tapped */
    fun onSecuredCardClick(view: View) {
        // Unlike onSetLimitClick, this check passes no account identifier.
        checkEligibility(
            libraryFeatureName = FeatureKey.SecuredCreditCard,
            featureAllowed = {
                val args = bundleOf()
                args.putAll(bundleOf("navigation_destination" to "DESTINATION_SCC_HUB"))
                val route = BaseRoute("/scc/SCCActivity", args)
                RouterNavigationUtil.navigate(route, "path", ArouterNavigator, route, null)
            },
        )
    }
}
