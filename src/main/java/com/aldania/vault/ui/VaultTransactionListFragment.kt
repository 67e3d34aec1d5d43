/*
 * Base class for vault transaction lists built on an MVVM fragment. A subclass sets
 * transactionViewModel, purseIdentifier and reset before it calls loadTransactions.
 * loadTransactions asks the view model for one page after a given transaction id and shows a
 * loading indicator while the request runs. viewActive turns false once the view is destroyed.
 */
package com.aldania.vault.ui

import adapters.VaultTransactionAdapter
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.LoadingState as LoadingType
import viewmodel.VaultTransactionViewModel
import viewmodel.VaultViewModel

abstract class VaultTransactionListFragment<T : ViewModel?> : BaseMvvmFragment<T>() {

    lateinit var vaultViewModel: VaultViewModel
    lateinit var transactionViewModel: VaultTransactionViewModel

    lateinit var recyclerView: PullLoadMoreRecyclerView
    lateinit var adapter: VaultTransactionAdapter

    lateinit var vaultDetail: VaultResponse.Vault

    var purseIdentifier: String = ""
    /**
     * Starts true, so the first load fetches from the first page.
     */
    var reset = true
    var viewActive = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Set after the superclass has torn the view down.
        viewActive = false
    }

    fun loadTransactions() {
        val viewModel = transactionViewModel
        val shouldReset = reset
        val identifier = purseIdentifier
        // A reset starts the list again from the first page
        var lastTransactionId = viewModel.lastTransactionId
        if (shouldReset) {
            lastTransactionId = ""
        }
        // The id and identifier are read into locals first, so the fetch uses the values from the
        // moment of the call.
        viewModel.launchRequest(viewModel.transactions,
            { viewModel.fetchTransactions(lastTransactionId, identifier) },
            { viewModel.onTransactionsLoaded(it) },
            { viewModel.onTransactionsFailed(it) },
            LoadingType.SHOW_LOADING)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
