/*
 * Shows a searchable, paged list of transactions for the first secured-card account in
 * AccountDataHolder. onCreateView builds the binding, and onViewCreated then picks the account,
 * sets the toolbar title, configures the list and adapter, and wires input and observers through
 * observeViewModel. A search runs only from a keyboard action. The view model keeps the last
 * submitted keyword, so repeat submissions are ignored.
 */
package com.aldania.securedcard.fragment

import accountdata.AccountDataHolder
import accountmodel.AccountType
import adapter.TransactionPageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import clicklisteners.BusinessInfoClickListener
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.commoncomponent.transaction.TransactionEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import databinding.SccSearchTransactionBinding
import decoration.SpacingItemDecoration
import extensions.empty
import fragmentsupport.PullLoadListener
import fragmentsupport.ScrollListener
import fragmentsupport.TransactionObserver
import fragmentsupport.ViewModelFragment
import javax.inject.Inject
import service.SecuredCardService
import theme.ThemeManager
import viewmodel.SccSearchTransactionViewModel

class SccSearchTransactionFragment : ViewModelFragment<SccSearchTransactionViewModel>() {

    var sccAccount: Sccaccount? = null
    val transactions = arrayListOf<Any>()
    lateinit var mTransactionPageAdapter: TransactionPageAdapter
    val transactionEvent = TransactionEvent(0)

    lateinit var binding: SccSearchTransactionBinding
    @Inject lateinit var securedCardService: SecuredCardService

    override val viewModelClass = SccSearchTransactionViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scc_search_transactions, container, false)
        // Binding to viewLifecycleOwner stops layout LiveData expressions from updating once the
        // view is destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setTheme(ThemeManager.theme.value)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.TransactionSearchPage))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0 is read with no bounds check, so a non-null accounts list must hold at least one
        // entry. The value, possibly null, goes into the view model before any null check.
        sccAccount = AccountDataHolder.accounts?.get(0).also {
            viewModel.sccAccount = it
        }
        // The title is set only when an account exists, and last4pan from the SCC payment
        // instrument may itself be null.
        sccAccount?.let {
            securedCardService.updateToolbarTitle(getString(R.string.label_scc_hub, AccountDataHolder.paymentInstrument(AccountType.SCC)?.last4pan), true)
        }

        binding.transactionList.apply {
            isFocusable = false
            // Load-more paging is on and pull-to-refresh is off, so further pages are requested
            // only through the listeners attached below.
            setLoadMoreAny(true)
            setPullRefreshEnable(false)
            setUpLayout()
            recyclerView?.addItemDecoration(
                    SpacingItemDecoration(requireContext() ,
                            0)
            )
        }

        // With no account the adapter gets an empty identifier instead of null.
        mTransactionPageAdapter = TransactionPageAdapter(this@SccSearchTransactionFragment, (sccAccount?.accountidentifier ?: "")).also {
            securedCardService.transactionDetailsActionId()
            it.detailsDestinationId = R.id.transfer_details
            binding.transactionList.setAdapter(it)
        }

        binding.transactionList.recyclerView?.addOnScrollListener(ScrollListener(this))
        binding.transactionList.setOnPullLoadMoreListener(PullLoadListener(this))
        // Runs last because the listeners and observers it registers use binding fields and the
        // adapter set up above.
        observeViewModel()
    }

    override fun observeViewModel() {
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                // Search, Next and Done all count as submit. Returning true for them consumes the
                // action, while any other action returns false and keeps its default handling.
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    val model = viewModel
                    val searchText = (model.searchText.value ?: "").trim()
                    // For example, after searching "coffee", submitting "  coffee " trims to the
                    // same text and triggers no reload, and a blank field never loads. Each new
                    // keyword is passed with isRefresh set to true.
                    if (searchText != model.lastSearchText && !searchText.isBlank()) {
                        model.loadTransactions(isRefresh = true, keyword = searchText)
                        model.lastSearchText = searchText
                    }
                    transactionEvent.empty { transactionEvent.set(Report.Attribute.TapSearchKey(), true.toString()) }
                    true
                }
                else -> false
            }
        }
        binding.actionButton.setOnClickListener(BusinessInfoClickListener(28, this))

        viewModel.transactionData.observe(viewLifecycleOwner, TransactionObserver(this, 0))
        viewModel.errorMessage.observe(viewLifecycleOwner, TransactionObserver(this, 1))
        viewModel.loadState.observe(viewLifecycleOwner, TransactionObserver(this, 2))
    }
}
