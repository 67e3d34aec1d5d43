/*
 * Runs a transaction search screen for the first checking account, using two view models: the
 * base-class CheckingAccountViewModel and a fragment-scoped TransactionHubViewModel. onCreateView
 * inflates the binding and works out restricted and persoActive from the retail card status and
 * the perso flag. onViewCreated sets the toolbar title, list and adapter, then bindViewModel wires
 * the inputs and observers. A search goes to the hub model for NPNR and TempPersoApproved and to
 * the checking model otherwise. Both models' histories fill one shared transactions list, which is
 * deduplicated, sorted and handed to the adapter, and both models drive the same empty-state view.
 */
package com.aldania.core.features.checkingaccount

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.commoncomponent.transaction.TransactionEvent
import com.aldania.core.MainActivity
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.go2bank.R
import com.aldania.core.features.checkingaccount.TransactionHubViewModel as HubStateHolder
import unnamed.TransferListAdapter
import xf.AccountDataHolder
import strings.StringResolver
import theme.ThemeManager
import featurecontrol.FeatureControlManager
import sm.AmmFeatureFlags
import rh.FragmentSearchTransactionsBinding
import ti.PullLoadListener
import ti.ScrollListener
import ti.SortByDateAsc
import ti.SortByDateDesc
import ti.SortByAmount
import com.renmenia.commonui.components.customviews.DividerItemDecoration as ListDividerDecoration
import reporting.logEvent

/**
 * The view model type given by getViewModelClass backs the inherited viewModel, while
 * transactionViewModel is created separately by viewModels, so the screen holds two independent
 * models.
 */
class SearchTransactionFragment :
    BaseMvvmFragment<CheckingAccountViewModel>() {

    private lateinit var mTransactionPageAdapter: TransferListAdapter
    private var selectedAccount: DDAAccountsResponse.DDAAccountInfo? = null
    /**
     * Set once in onCreateView and never cleared; while true, the checking model's empty-state
     * observer leaves the empty-state view alone.
     */
    private var restricted: Boolean = false
    private var persoActive: Boolean = false
    private var retailCardStatus: RetailCardStatus? = null
    lateinit var binding: FragmentSearchTransactionsBinding
    /**
     * Stays false until the first search from the keyboard or the button, so both empty-state
     * observers keep the view hidden before any search.
     */
    private var searchStarted: Boolean = false
    /**
     * Shared by both history observers; it is replaced with a new list after each deduplication,
     * so the adapter gets a fresh instance every time.
     */
    private var transactions: MutableList<Any?> = arrayListOf()
    private val viewModelLazy = viewModels<HubStateHolder>()
    private val transactionViewModel: HubStateHolder
        get() = viewModelLazy.value
    private val transactionEvent: TransactionEvent = TransactionEvent()

    override fun getViewModelClass(): Class<CheckingAccountViewModel> {
        return CheckingAccountViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_transactions,
            container, false
        )
        // The view lifecycle owner lets LiveData expressions in the layout update only while the
        // view exists.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setTransactionViewModel(transactionViewModel)
        binding.setTheme(ThemeManager.currentTheme.value)

        // A null account status falls back to ordinal 0, so the status is never null after this
        // line.
        retailCardStatus = RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0]
        persoActive = AccountDataHolder.isPersoActivated()
        // restricted is set for three statuses or for perso activation, and a perso-activated user
        // counts as restricted even when the card state differs.
        if (retailCardStatus == RetailCardStatus.NPNR || retailCardStatus == RetailCardStatus.PersoActivated || retailCardStatus == RetailCardStatus.TempPersoApproved || persoActive) {
            restricted = true
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.TransactionSearchPage))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Takes the first account, or null when the account list is null.
        selectedAccount = AccountDataHolder.ddaAccounts?.get(0)
        val hasDDAAccountNickName = AccountDataHolder.getAccountNickname().isNotEmpty()
        // The nickname wins over the last four digits; with no nickname and no account the title
        // is empty.
        val titleDDAAccount = when {
            hasDDAAccountNickName ->
                StringResolver.resolve(
                    binding.list.context, R.string.checking_account_title,
                    mutableMapOf(
                        "1" to binding.list.context.getString(R.string.brand_account_name_capitalize),
                        "2" to AccountDataHolder.getAccountNickname()
                    )
                )

            // The elvis is evaluated before the comparison, so a null list counts as size 0 and
            // this branch is skipped.
            AccountDataHolder.ddaAccounts?.size ?: 0 > 0 && selectedAccount != null ->
                StringResolver.resolve(
                    binding.list.context, R.string.checking_account_title,
                    mutableMapOf(
                        "1" to binding.list.context.getString(R.string.brand_account_name_capitalize),
                        "2" to selectedAccount?.last4pan
                    )
                )

            else ->
                ""
        }

        (activity as MainActivity).setToolbarTitle(titleDDAAccount)

        selectedAccount =
            AccountDataHolder.ddaAccounts?.get(0)
        // The checking model gets the same first account that keys the adapter below.
        viewModel.selectedAccount = selectedAccount

        binding.list.setFocusable(false)
        // Load-more stays on while pull-to-refresh is off, so only paging through PullLoadListener
        // can ask for more rows.
        binding.list.setLoadMoreAny(true)
        binding.list.setPullRefreshEnable(false)
        binding.list.setLinearLayout()
        binding.list.recyclerView?.addItemDecoration(ListDividerDecoration(requireContext(), 0))

        // A missing account identifier is passed as an empty string and not as null.
        mTransactionPageAdapter =
            TransferListAdapter(this, selectedAccount?.accountidentifier ?: "")
        // The adapter receives the navigation action id for the transfer details destination.
        mTransactionPageAdapter.actionId = R.id.action_search_transaction_to_transfer_details
        binding.list.setAdapter(mTransactionPageAdapter)
        binding.list.recyclerView?.addOnScrollListener(ScrollListener(this))
        binding.list.setOnPullLoadMoreListener(
            PullLoadListener(this)
        )

        bindViewModel()
    }

    /**
     * Must run after the adapter is created, because the history observers call setItems on it.
     */
    fun bindViewModel() {
        binding.searchBar.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the editor action; any other action id returns false and
                // keeps the default handling.
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_SEARCH
                ) {
                    // Same routing as the search button: the hub model reads the raw field text,
                    // while the checking model reads its own searchText value.
                    when (retailCardStatus) {
                        RetailCardStatus.NPNR, RetailCardStatus.TempPersoApproved -> {
                            transactionViewModel.searchText.value = binding.searchBar.searchInputField.text.toString()
                            transactionViewModel.search()
                        }
                        else -> {
                            val query = (viewModel.searchText.value
                                ?: "").trim()
                            // The query is trimmed first, so "  rent " becomes "rent"; if
                            // lastSearchText is already "rent", or the query is blank, no new
                            // search starts.
                            if (query != viewModel.lastSearchText && !query.isBlank()) {
                                viewModel.search(true, query = query)
                                viewModel.lastSearchText = query
                            }
                        }
                    }

                    // Set even when the checking model skips a repeated query, so the empty state
                    // can show after that attempt.
                    searchStarted = true
                    transactionEvent.logEvent {
                        transactionEvent.set(Report.EventKey.TapSearchKey(), true.toString())
                    }
                    handled = true
                }
                return handled
            }
        })

        // Button tap repeats the keyboard search path, but there is no action-id check and no
        // return value.
        binding.button.setOnClickListener {
            when (retailCardStatus) {
                RetailCardStatus.NPNR, RetailCardStatus.TempPersoApproved -> {
                    transactionViewModel.searchText.value = binding.searchBar.searchInputField.text.toString()
                    transactionViewModel.search()
                }

                else -> {
                    val query = (viewModel.searchText.value
                        ?: "").trim()
                    if (query != viewModel.lastSearchText && !query.isBlank()) {
                        viewModel.search(true, query = query)
                        viewModel.lastSearchText = query
                    }
                }
            }

            searchStarted = true
            transactionEvent.logEvent {
                transactionEvent.set(Report.EventKey.TapSearchKey(), true.toString())
            }
        }

        // Error dialog
        viewModel.apiCallStatus.observe(viewLifecycleOwner) { status: APICallStatus ->
            if (status.isSuccessWithFirstTime() == false) {
                // The dialog shows only when the call reports exactly false; the checking model's
                // errors ignore the network flags used below.
                showMessageDialog(text = getString(R.string.error_msg))
            }
        }
        viewModel.loadCompleteEvent.observe(viewLifecycleOwner) {
            // The list refreshes only when getContentIfNotHandled returns content.
            it.getContentIfNotHandled()?.also {
                binding.list.refresh()
            }
        }

        transactionViewModel.loadCompleteEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.also {
                binding.list.refresh()
            }
        }

        transactionViewModel.apiCallStatus.observe(viewLifecycleOwner) { status: APICallStatus ->
            if (status.isSuccessWithFirstTime() == false) {
                // Hub errors show the dialog only when the network is available and the network
                // dialog is not suppressed.
                if (AmmFeatureFlags.isNetworkAvailable() && !AmmFeatureFlags.networkDialogState.isSuppressed) {
                    showMessageDialog(text = getString(R.string.error_msg))
                }
            }
        }
        // Checking history replaces the shared list and sorts it by date ascending.
        viewModel.transactionHistory.observe(viewLifecycleOwner) { transactionHistory: List<Any?> ->
            transactions.clear()
            transactions.addAll(transactionHistory)
            // distinct keeps the first of any equal items, using equals.
            transactions = transactions.distinct().toMutableList()
            transactions.sortWith(Comparator(SortByDateAsc))
            mTransactionPageAdapter.setItems(transactions)

            // perso, also run the search on the transaction view model
            if (retailCardStatus == RetailCardStatus.PersoActivated || persoActive) {
                // In perso mode each checking history update starts a hub search with the current
                // field text, whose result is appended by the observer below.
                transactionViewModel.searchText.value =
                    binding.searchBar.searchInputField.text.toString()
                transactionViewModel.search()
            }
        }

        // How hub history is merged depends on the status; for any other status without perso
        // activation, the result is dropped.
        transactionViewModel.transactionHistory.observe(viewLifecycleOwner) { transactionHistory: List<Any?> ->
            when (retailCardStatus) {
                RetailCardStatus.TempPersoApproved, RetailCardStatus.NPNR -> {
                    // Restricted statuses replace the list and sort by amount, not by date.
                    transactions.clear()
                    transactions.addAll(transactionHistory)
                    transactions = transactions.distinct().toMutableList()
                    transactions.sortWith(Comparator(SortByAmount))
                    mTransactionPageAdapter.setItems(transactions)
                }

                RetailCardStatus.PersoActivated -> {
                    // PersoActivated appends to the rows already held from the checking history,
                    // then removes duplicates and re-sorts by date descending.
                    transactions.addAll(transactionHistory)
                    transactions = transactions.distinct().toMutableList()
                    transactions.sortWith(Comparator(SortByDateDesc))
                    mTransactionPageAdapter.setItems(transactions)
                }
                else -> {
                    // The perso flag alone gives the same append-and-sort as PersoActivated.
                    if (persoActive) {
                        transactions.addAll(transactionHistory)
                        transactions = transactions.distinct().toMutableList()
                        transactions.sortWith(Comparator(SortByDateDesc))
                        mTransactionPageAdapter.setItems(transactions)
                    }
                }
            }
        }

        // empty state
        viewModel.showEmptyState.observe(this.viewLifecycleOwner) { isEmptyState: Boolean ->
            if (!restricted) {
                // The view shows only when the model reports empty, its own list is empty, and a
                // search has started.
                binding.emptyState.visibility =
                    if (isEmptyState &&
                        viewModel.transactionList.isEmpty() && searchStarted
                    ) View.VISIBLE else View.GONE
            }
        }
        // This observer runs for every status, restricted or not, so it and the checking observer
        // can both set the same view.
        transactionViewModel.showEmptyState.observe(this.viewLifecycleOwner) { isEmptyState: Boolean ->
            when {
                // In perso mode both lists must be empty; for example, one checking row keeps the
                // view hidden even if the hub list is empty.
                retailCardStatus == RetailCardStatus.PersoActivated || persoActive ->
                    binding.emptyState.visibility =
                        if (isEmptyState && viewModel.transactionList.isEmpty() && transactionViewModel.transactionList.isEmpty() && searchStarted
                        ) View.VISIBLE else View.GONE
                else ->
                    binding.emptyState.visibility =
                        if (isEmptyState && transactionViewModel.transactionList.isEmpty() && searchStarted
                        ) View.VISIBLE else View.GONE
            }
        }
    }
}
