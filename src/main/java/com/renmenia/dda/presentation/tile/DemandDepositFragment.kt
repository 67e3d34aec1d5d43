/*
 * Shows one account tile: the balance, the last four digits of the account number, a card image, a
 * lock banner and up to four recent transactions in a panel that folds open and shut. Each resume
 * folds the panel, asks the view model to load account data and recent transactions, and then
 * observes three streams from it: the account result, the transaction list and a loading flag. Old
 * observers are removed first. Clicks on the panel, the separator and the action button each send
 * an analytics event with the tile position before they act. The binding is set in onCreateView,
 * so every method that touches views needs it to run first.
 */
package com.renmenia.dda.presentation.tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.commonui.ext.getCardTypeNameRes
import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.commonui.ext.setStateDescriptionCompat
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.AccountType
import com.renmenia.core.extentions.slideToggle
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.AppScreen
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DemandDepositRoute
import com.renmenia.dda.databinding.ThemeCardBinding
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.dda.event.DDATileReportingEvent
import com.renmenia.dda.presentation.tile.adapter.TransactionAdapter
import com.renmenia.dda.utils.TransactionRouter
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/demandDeposit/DemandDepositFragment")
class DemandDepositFragment : BaseFeatureEligibilityFragment() {

    /**
     * Set back to false on every resume and flipped by each click on the actions panel.
     */
    private var transactionsExpanded = false
    /**
     * Null when the fragment has no arguments. If arguments exist without the key, getInt gives 0.
     */
    private val tilePosition: Int? by lazy { arguments?.getInt("tile_position") }
    private lateinit var binding: ThemeCardBinding
    private val themeModel: ThemeModel by inject()
    private val viewModel: DemandDepositViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()
    /**
     * Each row click is passed to handleTransactionClick with that row's transaction.
     */
    private val transactionAdapter = TransactionAdapter(themeModel) {
        handleTransactionClick(it)
    }

    private fun handleTransactionClick(transaction: AccountTransaction) {
        // The passed object is changed in place, so the dedicated route and the fallback bundle
        // both carry this flow tag.
        transaction.flow = "dda_recent_transaction"
        // Use a dedicated route when the transaction has one, otherwise open the generic details screen
        TransactionRouter.createRouter(transaction)?.run {
            ArouterNavigator.navigate(this)
        } ?: run {
            val route = DemandDepositRoute(
                bundleOf(
                    "transaction" to TransactionDetails.fromAccountItem(transaction, themeModel),
                    "flow" to transaction.flow,
                )
            )
            ArouterNavigator.navigate(route)
        }
    }

    override fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ThemeCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setTransactionsExpanded(false)
        viewModel.loadAccountData()
        viewModel.loadLastTransactions()
        // Removing earlier observers before observing again keeps repeated resumes from adding
        // more than one callback for the same view lifecycle.
        viewModel.transactionsResult.removeObservers(viewLifecycleOwner)
        viewModel.transactionsResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.LoadingState -> showProgress()
                is UiState.SuccessState -> {
                    hideProgress()
                    val checkingAccount = state.data
                    binding.valueText.text =
                        getString(StringRes.account_number_ending, checkingAccount.accountNumber.takeLast(4))
                    val money = checkingAccount.money
                    if (money != null) {
                        binding.setLocked(money.isNegative)
                        // Details show only when all three hold. A negative balance on an account
                        // that is not overdraft eligible keeps them hidden, and so does any
                        // positive balance.
                        val showDetails = money.isNegative && checkingAccount.overdraftEligible
                                && isFeatureEnabled(FeatureKey.Overdraft, accountIdentifier, false)
                        binding.setShowDetails(showDetails)
                        binding.titleView.text = money.toString()
                    } else {
                        // With no money value only the subtitle and title change, so locked and
                        // details states stay as an earlier emission left them.
                        binding.subtitleView.text = getString(StringRes.balance_unavailable)
                        binding.titleView.text = "----"
                    }
                    val activeCard = checkingAccount.primaryCard
                    binding.badgeIcon
                        .loadImageWithPlaceholder(
                            activeCard?.cardFrontUrl,
                            AccountType.DEBIT.getCardTypeNameRes(),
                            ".png"
                        )

                    // The banner shows only when a primary card exists and its payment instrument
                    // is locked. With no card it is hidden.
                    val showLocked = activeCard != null && activeCard.isPaymentInstrumentLocked
                    binding.container.visibility = if (showLocked) View.VISIBLE else View.GONE
                }

                is UiState.ErrorState -> {
                    hideProgress()
                }

                else -> Unit
            }
        }
        viewModel.lastTransactions.removeObservers(viewLifecycleOwner)
        viewModel.lastTransactions.observe(viewLifecycleOwner) { result ->
            val notEmpty = result.isNotEmpty()
            // The label shows only for an empty list. Its text comes from the loading observer
            // below: the loading message while loading, otherwise the no-recent-transactions
            // message.
            binding.labelText.visibility = if (notEmpty) View.GONE else View.VISIBLE
            binding.itemList.visibility = if (notEmpty) View.VISIBLE else View.GONE
            // The tile lists at most four rows. With ten transactions, the first four in list
            // order are submitted.
            val subList: List<AccountTransaction> = result.take(4)
            transactionAdapter.submitList(subList)
        }
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.labelText.text =
                getString(if (isLoading) StringRes.transactions_loading else StringRes.no_recent_transactions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onResume, so the theme and adapter are in place before any
        // observer sends data.
        binding.setTheme(themeModel)
        setupListeners()
    }

    private fun setupListeners() {
        binding.itemList.adapter = transactionAdapter
        binding.actionsPanel.setButtonClassName()
        // The panel's accessibility state starts as collapsed, to match the folded panel.
        updateExpandLabel(false)
        binding.actionsPanel.setOnClickListener(this::onRecentTransactionsClick)
        binding.separator.setOnClickListener(this::onBankAccountClick)
        binding.actionButton.setOnClickListener(this::onAddFundsClick)
    }

    private fun onAddFundsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        reportTileEvent("Add Funds")
        val section = DeepLinkSection.MOVE_MONEY
        // The section is posted under DeepLinkSection's class name, so subscribers on that key
        // receive MOVE_MONEY.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(DeepLinkSection::class.java.name, section, 0L)
    }

    private fun onRecentTransactionsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        reportTileEvent("Recent transactions")
        setTransactionsExpanded(!transactionsExpanded)
    }

    private fun onBankAccountClick(@Suppress("UNUSED_PARAMETER") view: View) {
        reportTileEvent("Bank Account")
        // Navigation happens only after the tile event has been reported.
        ArouterNavigator.openScreen(AppScreen.BANK_ACCOUNT)
    }

    private fun updateExpandLabel(isExtended: Boolean) {
        val resId = if (isExtended) StringRes.commonui_expanded else StringRes.commonui_collapsed
        binding.actionsPanel.setStateDescriptionCompat(getString(resId))
    }

    /**
     * Keeps the flag, the accessibility description, the footer panel and the arrow in step. The
     * arrow turns 180 degrees when open and 0 when closed.
     */
    private fun setTransactionsExpanded(isExpended: Boolean) {
        transactionsExpanded = isExpended
        updateExpandLabel(transactionsExpanded)
        binding.footerPanel.slideToggle(transactionsExpanded)
        binding.thumbnailView.rotation = if (isExpended) 180F else 0F
    }

    private fun reportTileEvent(eventType: String) {
        analytics.track(
            DDATileReportingEvent().apply {
                // The position can be null and is sent as it is. The type is the label passed by
                // the click handler, such as "Add Funds".
                this.position = tilePosition
                this.type = eventType
            }
        )
    }
}
