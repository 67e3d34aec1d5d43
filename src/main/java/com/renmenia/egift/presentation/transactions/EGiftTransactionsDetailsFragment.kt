/*
 * Shows one eGift account transaction's details. The transaction is read from the fragment
 * arguments, the view model loads its detail data, and HandleStateAction observes the details
 * LiveData. The toolbar title is the amount formatted in US dollars and the subtitle is the
 * transaction name. On error a modal offers to close the screen and, when a transaction exists, a
 * failed detail event is tracked.
 */
package com.renmenia.egift.presentation.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonui.adapter.LinearDataAdapter
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.presentation.UiState
import com.renmenia.egift.databinding.ToolbarAdapterBinding
import com.renmenia.egift.event.EGiftTransactionDetailsEvent
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import com.renmenia.commonui.components.modal.showModal
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class EGiftTransactionsDetailsFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: ToolbarAdapterBinding
    private val themeModel by inject<ThemeModel>()
    /**
     * Read from the arguments on first use; when it is null no details are loaded and no failure
     * event is sent.
     */
    internal val transaction: AccountTransaction? by lazy {
        arguments?.getParcelable("destination_transaction_detail_bundle")
    }

    internal val viewModel: TransactionDetailsViewModel by viewModel()

    internal val adapter = LinearDataAdapter()

    public override fun showError(errorState: UiState.Error) {
        showModal(
            title = getString(StringRes.genericErrorMsgTitle),
            message = getString(StringRes.genericErrorMsgMessage),
            positiveButtonCallback = { AndroidUtils.popBackStackOrFinish(this) })

        transaction?.let { transaction ->
            EGiftTransactionDetailsEvent().apply {
                flow = transaction.flow
                transactionType = transaction.transactionType
                results = "failed"
                // The event records the error state's code text next to the failed result.
                code = errorState.getErrorCodeText()
            }.let { event ->
                viewModel.trackEvent(event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarAdapterBinding.inflate(inflater, container)
        binding.apply {
            setThemeModel(this@EGiftTransactionsDetailsFragment.themeModel)
            lifecycleOwner = viewLifecycleOwner
            setAdapter(this@EGiftTransactionsDetailsFragment.adapter)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the
        // binding before the view goes away.
        binding.setAdapter(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("Transaction_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // A missing transaction or amount falls back to zero, so a null amount is shown as zero
        // formatted in US dollars.
        binding.setTitle((transaction?.amount ?: BigDecimal.ZERO).let {
            CurrencyFormatter.formatCurrency(
                it,
                Currency.getInstance(Locale.US),
                false
            )
        })
        binding.setSubtitle(transaction?.name)
        binding.setBadgeCount(ResourceIds.transactionDetailsBadge)

        transaction?.let {
            viewModel.loadDetailData(it)
        }

        // Observing with viewLifecycleOwner ends the subscription with this view and adds a fresh
        // one when the view is recreated.
        viewModel.details.observe(viewLifecycleOwner, HandleStateAction(this))
    }

    private fun onCloseClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onCloseClick)
    }
}
