/*
 * Hosts the transaction search screen: it inflates a data-bound layout tied to the search view
 * model and theme, and feeds a paging adapter shown in a recycler view. Once the view exists, it
 * subscribes to UI update events on a shared event bus, launches two observer coroutines scoped to
 * the view lifecycle, and wires pull-to-refresh, back navigation and search submission to handler
 * objects that receive this fragment. Both binding and adapter are lateinit, so they are set in
 * onCreateView and onViewCreated before other callbacks use them.
 */
package com.renmenia.scc.presentation.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.databinding.SearchListBinding
import com.renmenia.scc.presentation.transactions.adapter.TransactionsPagingAdapter
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TransactionSearchFragment : BaseFragment() {

    /**
     *  SearchListBinding from ‘com.renmenia.scc.databinding’
     */
    internal lateinit var binding: SearchListBinding

    internal lateinit var adapter: TransactionsPagingAdapter

    internal val viewModel: TransactionSearchViewModel by viewModel<TransactionSearchViewModel>()

    internal val themeModel: ThemeModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListBinding.inflate(inflater, container, false)
        binding.item = themeModel
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets bound observable values update the layout while the
        // fragment is active.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("Transaction_search_page")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress()

        adapter = TransactionsPagingAdapter(
            themeModel,
            TransactionClickHandler(this), this
        )

        binding.recyclerView.adapter = adapter
        binding.progressView.setMessage(getString(StringRes.transaction_search_loading))

        // Application-scoped event bus shared across screens
        val eventBusCore = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        // Update events are delivered on the main thread only while the view is at least STARTED,
        // and the subscription ends with the view lifecycle.
        eventBusCore.observe(
            viewLifecycleOwner,
            UiUpdateEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            UpdateListObserver(this)
        )

        // Both coroutines are cancelled when the view is destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch(block = InitObserversCoroutine(this))

        viewLifecycleOwner.lifecycleScope.launch(block = InitObserversCollector(this))

        setupRefresh()
        binding.searchView.setOnNavigateBackListener(NavigateBackClickListener(this))
        binding.searchView.setOnEditorActionListener(SearchSubmitHandler(this))
        hideProgress()
    }

    private fun refreshList() {
        adapter.r()
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener { refreshList() }
    }
}
