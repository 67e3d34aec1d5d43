/*
 * Shows the detail screen for one debit card transfer transaction taken from the fragment
 * arguments. onCreateView inflates the binding and hands it the theme and a fragment-owned
 * adapter. onViewCreated then sets the toolbar, a US-dollar amount title and the badge count, and
 * asks the view model to load and map detail data into uiDataLive. An observer renders that
 * LiveData through the adapter. Errors open a confirmation modal that leaves the screen, and each
 * resume records a page view.
 */
package com.renmenia.debitcardtransfer.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.commonui.adapter.LinearDataAdapter
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.formatCurrency
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.debitcardtransfer.databinding.TransactionListScreenBinding
import com.renmenia.debitcardtransfer.event.DebitCardTransactionDetailsEvent
import com.renmenia.debitcardtransfer.logic.DebitCardTransferTransactionDetailViewModel
import com.renmenia.debitcardtransfer.logic.DetailUiDataMapper
import com.renmenia.debitcardtransfer.logic.loadDetailData
import com.renmenia.debitcardtransfer.util.showConfirmationModal
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.theme.model.ThemeModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class DebitCardTransferTransactionDetailFragment : BaseFragment() {
    lateinit var binding: TransactionListScreenBinding
    private val themeModel: ThemeModel by inject()
    internal val viewModel by viewModel<DebitCardTransferTransactionDetailViewModel>()

    companion object {
        const val INITIAL_FLAG = 0
    }

    internal val adapter: LinearDataAdapter = LinearDataAdapter()

    /**
     * Read lazily from the arguments and cached. It is null when there are no arguments or the key
     * is absent; then the title shows a zero amount and no detail load starts.
     */
    internal val transaction: AccountTransaction? by lazy {
        arguments?.getParcelable(
            "destination_debit_card_transfer_transaction_detail_bundle"
        )
    }

    override fun showError(errorState: UiState.Error) {
        // Dismissing the modal leaves this screen, so an error ends the detail flow rather than
        // offering a retry.
        showConfirmationModal {
            popBackStackOrFinish()
        }
        // The failed-result event is only sent when a transaction exists, since its flow and type
        // fields come from it.
        transaction?.let { transaction ->
           val detailsEvent =  DebitCardTransactionDetailsEvent().apply {
                flow = transaction.flow
                transactionType = transaction.transactionType
                results = "failed"
                code = errorState.getErrorCodeText()
            }
            viewModel.trackEvent(detailsEvent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransactionListScreenBinding.inflate(inflater, container).apply {
            setModel(themeModel)
            lifecycleOwner = viewLifecycleOwner
            setAdapter(this@DebitCardTransferTransactionDetailFragment.adapter)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field and outlives the view, so the binding's reference to it
        // is cleared before the view is torn down.
        binding.setAdapter(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView(pageName = "Transaction_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigation()
        // A missing transaction falls back to zero, so the title is still formatted as a US-dollar
        // amount instead of staying empty.
        val defaultValue = transaction?.amount ?: BigDecimal(0.0)
        val currencyFormat = defaultValue.formatCurrency(
            currency = Currency.getInstance(Locale.US), flexMaxDecimals = false
        )
        binding.setTitle(currencyFormat)
        binding.setBadgeCount(ResourceIds.badgeCount)
        transaction?.let {
            viewModel.apply {
                // The account name is only shown for incoming debit transfers
                showAccountName =
                    it.transactionType == TransactionType.DEBIT_TRANSFER_IN.id
                // loadDetailData runs for this transaction, and DetailUiDataMapper converts its
                // result into the detail state posted to uiDataLive.
                launchTransformed(
                    block = { loadDetailData(it) },
                    liveData = uiDataLive,
                    transform = DetailUiDataMapper(this, it)
                )
            }
        }
        // Registered even when no load was started. It is tied to viewLifecycleOwner, so updates
        // stop once the view is destroyed.
        viewModel.uiDataLive.observe(viewLifecycleOwner, TransactionDetailStateObserver(this@DebitCardTransferTransactionDetailFragment))
    }

    private fun setupNavigation() {
        // The toolbar's navigation icon uses the same exit path as the error modal.
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }
}
