/*
 * Shows a paged, searchable transaction list. The binding is themed by the injected ThemeModel,
 * and the view model's paging flow feeds a TransactionAdapter. The adapter's refresh load state
 * decides whether the list, the empty title, the progress view or an error dialog is shown.
 * Tapping a row opens either a router built from the transaction or the details destination. The
 * list reloads on swipe-to-refresh and whenever the event bus delivers UPDATE_TRANSACTION_LIST.
 */
package com.renmenia.dda.presentation.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.dda.databinding.TransactionsListBinding
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil
import com.renmenia.dda.presentation.transactions.adapter.TransactionAdapter
import com.renmenia.dda.utils.TransactionRouter
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionSearchFragment : BaseFragment() {

    internal lateinit var binding: TransactionsListBinding
    /**
     * Assigned only in onViewCreated, so the swipe, event-bus and collector callbacks that call it
     * are all registered after that assignment.
     */
    private lateinit var adapter: TransactionAdapter

    internal val viewModel by viewModel<TransactionSearchViewModel>()
    private val themeModel by inject<ThemeModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TransactionsListBinding.inflate(inflater, container, false)
        binding.model = themeModel
        // Creates the view model before the binding is refreshed
        viewModel
        binding.refresh()
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the page view again.
        viewModel.trackPageView("Transaction_search")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress()
        // The flow is set before createRouter, so both branches carry the search flow tag. When
        // createRouter returns null, the elvis falls back to Navigation component navigation with
        // the built details arguments.
        adapter = TransactionAdapter(themeModel) { transaction ->
            transaction.flow = "dda_transaction_search"
            TransactionRouter.createRouter(transaction)?.let {
                RouterNavigationUtil.navigate(it, "path", ArouterNavigator, it, null)
            } ?: findNavController().navigate(
                ToTransactionDetailsArgs(
                    TransactionDetails.fromAccountItem(transaction, themeModel),
                    transaction.flow
                )
            )
        }
        binding.itemsList.adapter = adapter
        binding.progressView.message = getString(StringRes.loading_message)
        
        // Tied to viewLifecycleOwner with STARTED, so a list update event only refreshes the
        // adapter while the view is at least started. The event is handled on the main dispatcher.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
            viewLifecycleOwner,
            UiUpdateEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: UiUpdateEvent ->
            if (event == UiUpdateEvent.UPDATE_TRANSACTION_LIST) {
                adapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submission when newer paging data arrives. The
            // separator on the last bound row is shown before the new data replaces the list.
            viewModel.pagingData.collectLatest { pagingData ->
                adapter.lastBoundHolder?.setSeparatorVisible(true)
                adapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state is used. For example, NotLoading with 0 items shows titleText
            // and hides swipeRefresh, and Loading shows progressView. container is hidden and the
            // swipe spinner is cleared on every emission.
            adapter.loadStateFlow.collectLatest { loadStates ->
                val loadState = loadStates.refresh
                val notLoading = loadState is LoadState.NotLoading
                binding.swipeRefresh.isRefreshing = false
                binding.container.visibility = View.GONE
                binding.swipeRefresh.visibility =
                    if (notLoading && adapter.itemCount > 0) View.VISIBLE else View.GONE
                binding.titleText.visibility = if(notLoading && adapter.itemCount <= 0)View.VISIBLE else View.GONE
                binding.progressView.visibility = if(loadState is LoadState.Loading)View.VISIBLE else View.GONE

                // Only a refresh error reaches handleError. Errors not classified elsewhere hide
                // the list and show the generic dialog.
                if (loadState is LoadState.Error) {
                    handleError(handleOtherError = {
                        hideProgress()
                        binding.swipeRefresh.visibility = View.GONE
                        showGenericErrorDialogDefault()
                    })
                }
            }
        }
        initSwipeRefresh()

        binding.searchView.setOnCancelClickListener {
            findNavController().navigateUp()
        }
        binding.searchView.setOnEditorActionListener(SearchSubmitHandler(this))

        // Pairs with showProgress at the start of onViewCreated. After this, progressView
        // visibility follows the load state alone.
        hideProgress()
    }

    private fun initSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
