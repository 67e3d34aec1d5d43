/*
 * Shows the details of one bill-pay transaction that arrives in the fragment arguments. The header
 * is filled straight from that transaction: its amount is formatted in US currency, and its
 * description becomes the subtitle. The view model then loads the detail rows, and its LiveData
 * feeds them into a shared LinearDataAdapter. Each emission also sends a "success" analytics
 * event. On an error, showErrorState shows a modal and sends a "failed" event that carries the
 * error code. The binding is assigned in onCreateView, so onViewCreated, setupToolbar and the
 * observer all depend on that step running first.
 */
package com.renmenia.billpay.presentation.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.billpay.databinding.BillPayTransactionBinding
import com.renmenia.billpay.event.BillPayTransactionDetailsEvent
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonui.adapter.LinearDataAdapter
import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class BillPayTransactionDetailsFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: BillPayTransactionBinding
    private val themeModel: ThemeModel by inject()
    val viewModel12: BillPayTransactionDetailsViewModel by viewModel()


    /**
     * Read lazily, once per fragment instance. It is null when the argument is absent, and then
     * the header falls back to a zero amount and no rows are requested.
     */
    private val transactionDetail: AccountTransaction? by lazy {
        arguments?.getParcelable<AccountTransaction>("destination_transaction_detail_bundle")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        BillPayTransactionBinding.inflate(inflater, container, false).let {
            binding = it
            binding.setModel(themeModel)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setAdapter(adapter)
            binding.root
        }


    /**
     * Detaches the adapter from the binding before the view goes away; the adapter field itself
     * keeps its instance.
     */
    override fun onDestroyView() {
        binding.setAdapter(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this screen counts as another page view.
        viewModel12.trackPageView("Transaction_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        val transaction = transactionDetail

        // A missing amount becomes zero, so the title still shows a formatted value.
        val amount = transaction?.amount ?: BigDecimal.ZERO
        val locale = Locale.US
        // Locale.US maps to US dollars, so the title is in dollars whatever the device locale is.
        val asciiCurrency = Currency.getInstance(locale)
        binding.setTitle(CurrencyFormatter.formatCurrency(amount, asciiCurrency))
        binding.setSubtitle(transaction?.description)
        binding.setCount(ResourceIds.transaction_detail_count)

        // Without a transaction nothing is loaded here, and the observer below only sees what the
        // view model already holds.
        transaction?.let {
            viewModel12.loadDetailData(it)
        }

        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and added again when it is recreated.
        viewModel12.items.observe(viewLifecycleOwner) { state ->
            handleUiState(state, onErrorState = ::showErrorState, onSuccess = {
                hideProgress()
                // rows without a value are hidden unless flagged to be shown anyway
                adapter?.setItems(it.filter { item -> item.content.isNotEmpty() || item.mustKeep }.map {
                    // Each row stores a string resource id, which is resolved to display text
                    // here.
                    TransactionDetailInfoUiModel(
                        title = getString(it.id),
                        content = it.content
                    )
                })
            })

            // This sits outside handleUiState, so it runs once for every state the LiveData emits,
            // using the flow and type of the argument transaction.
            transaction?.let {
                val event = BillPayTransactionDetailsEvent()
                event.flow = it.flow
                event.transactionType = it.transactionType
                event.results = "success"

                viewModel12.trackEvent(event)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    /**
     * Created together with the fragment, so it is already available when onCreateView binds it.
     */
    private var adapter: LinearDataAdapter? = LinearDataAdapter()

    /**
     * Passed to handleUiState as the error callback. Confirming the modal leaves the screen.
     */
    fun showErrorState(errorState: UiState.ErrorState) {
        showModal(title = getString(StringRes.DIALOG_TITLE_ERROR), message = getString(StringRes.DIALOG_MESSAGE_ERROR), positiveButtonCallback = {
            popBackStackOrFinish()
        })

        transactionDetail?.let {
            val event = BillPayTransactionDetailsEvent()
            event.flow = it.flow
            event.transactionType = it.transactionType
            event.results = "failed"
            event.code = errorState.getErrorCodeText()

            viewModel12.trackEvent(event)
        }
    }
}
