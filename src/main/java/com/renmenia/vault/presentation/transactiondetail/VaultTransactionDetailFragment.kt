/*
 * Shows one account transaction taken from the fragment arguments. Its amount, formatted as
 * currency, and its description go into the toolbar binding. The detail rows then load through the
 * view model's launchTransformed, which runs LoadDetailDataLambda and maps the result with
 * AccountInfoPairsMapper into uiState. StateCallback observes uiState and either fills the adapter
 * or calls showErrorState, which tracks the failure with its error code.
 */
package com.renmenia.vault.presentation.transactiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonui.adapter.LinearDataAdapter
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ToolbarThemeBinding
import com.renmenia.vault.event.VaultTransactionDetailsEvent
import com.renmenia.vault.logic.AccountInfoPairsMapper
import com.renmenia.vault.logic.LoadDetailDataLambda
import com.renmenia.vault.logic.VaultTransactionDetailViewModel
import com.renmenia.vault.util.showErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class VaultTransactionDetailFragment : BaseFragment() {
    private val themeModel by inject<ThemeModel>()
    val viewModel by viewModel<VaultTransactionDetailViewModel>()
    private lateinit var binding: ToolbarThemeBinding
    /**
     * Read lazily on first access. It is null when arguments are absent or lack this key; then no
     * loading starts and the amount shows as zero.
     */
    private val transactionArgument: AccountTransaction? by lazy {
        arguments?.getParcelable("destination_vault_transaction_detail_bundle")
    }
    /**
     * Public so ItemsUpdateCallback can push rows into it. The same instance is kept across view
     * recreation.
     */
    var adapter: LinearDataAdapter? = LinearDataAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarThemeBinding.inflate(inflater, container)
        binding.themeModel = themeModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.adapter = adapter

        return binding.root
    }

    override fun onDestroyView() {
        // Unhooks the adapter from the binding before the view goes away, while the fragment keeps
        // the adapter itself.
        binding.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another page view.
        viewModel.trackPageView("Transaction_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        val transactionData = getTransaction()
        val amount = transactionData?.amount ?: BigDecimal(0.0)
        val formattedBalance =
            CurrencyFormatter.formatCurrency(
                amount = amount,
                currency = Currency.getInstance(Locale.US),
                fixedSize = false
            )
        binding.label = formattedBalance
        binding.subtitle = transactionData?.description
        binding.badgeCount = R.drawable.txt_activity
        // Loads the detail rows for the transaction and maps them into label/value pairs
        transactionData?.let {
            // Started only when a transaction exists, while the observer below is registered
            // either way.
            viewModel.launchTransformed(
                block = { LoadDetailDataLambda(viewModel, it)() },
                viewModel.uiState,
                transform = AccountInfoPairsMapper(viewModel, it),
            )
        }
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            StateCallback(this)
        )
    }

    fun showErrorState(errorState: UiState.ErrorState) {
        showErrorDialog()
        getTransaction()?.let {
            viewModel.trackEvent(
                VaultTransactionDetailsEvent().apply {
                    flow = it.flow
                    transactionType = it.transactionType
                    results = "failed"
                    code = errorState.getErrorCodeText()
                }
            )
        }
    }

    fun getTransaction(): AccountTransaction? {
        return transactionArgument
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View?) {
        popBackStackOrFinish()
    }
}
