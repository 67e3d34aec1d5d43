/*
 * Shows one transaction's details. The fragment reads the TransactionDetails under "transaction"
 * from its arguments and posts it to the view model's transactionDetailsData.
 * TransactionDetailsHandler observes that value to track an event and set the icon. The same
 * argument fills a LinearDataAdapter with type, date, location and status rows. The view model and
 * theme both come from Koin. The binding must be inflated in onCreateView before onViewCreated and
 * the handler touch it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renmenia.dda.presentation.transactiondetails

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renmenia.commonui.adapter.LinearDataAdapter
import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.dda.databinding.TransactionDetailsBinding
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class TransactionDetailsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TransactionDetailsBinding

    /**
     * Resolved once, on first access, which is setModel in onCreateView.
     */
    val themeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThemeModelProvider(this).invoke() }

    /**
     * NONE does no locking, so the first access must stay on the main thread.
     */
    val viewModel: TransactionDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) { TransactionDetailsViewModelProvider(this, FragmentProvider(this)).invoke() }

    /**
     * Kept on the fragment across view recreations; it is detached in onDestroyView.
     */
    val transactionAdapter = LinearDataAdapter()

    /**
     * Returns the fragment it was given, so the view model is stored in this fragment's own
     * ViewModelStore.
     */
    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TransactionDetailsBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        // Lets LiveData used in layout expressions update only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the RecyclerView's link to the adapter, which outlives the destroyed view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from another screen counts again.
        viewModel.trackPageView("Transaction_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.recyclerView.adapter = transactionAdapter
        // Registered before the value is posted; postValue delivers later on the main thread, so
        // the handler receives it.
        viewModel.transactionDetailsData.observe(viewLifecycleOwner, TransactionDetailsHandler(this))
        (arguments?.getParcelable<TransactionDetails>("transaction"))?.let {
            viewModel.transactionDetailsData.postValue(it)
        }
        // Each row reads the argument again, and any missing argument or field becomes an empty
        // string. With no "transaction" argument, all four rows show their labels with blank
        // values.
        transactionAdapter.setItems(
            arrayListOf(
                TransactionDetailInfoUiModel(
                    getString(R.string.gd_sdk_dda_transactions_type),
                    arguments?.getParcelable<TransactionDetails>("transaction")?.transactionType ?: ""
                ),
                TransactionDetailInfoUiModel(
                    getString(R.string.gd_sdk_dda_transactions_date),
                    arguments?.getParcelable<TransactionDetails>("transaction")?.transactionDate ?: ""
                ),
                TransactionDetailInfoUiModel(
                    getString(R.string.gd_sdk_dda_transactions_location),
                    arguments?.getParcelable<TransactionDetails>("transaction")?.transactionLocation ?: "",
                ),
                TransactionDetailInfoUiModel(
                    getString(R.string.gd_sdk_dda_transactions_status),
                    arguments?.getParcelable<TransactionDetails>("transaction")?.transactionStatus ?: ""
                )
            )
        )
        // Sets the view model as the layout's details variable.
        binding.setDetails(viewModel)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { AndroidUtils.popBackStackOrFinish(this) }
    }

    /**
     * Resolves the view model through Koin, using the provider's ViewModelStore and the fragment's
     * creation extras and Koin scope, with no qualifier or parameters. Within the same store,
     * repeat calls return the same instance.
     */
    class TransactionDetailsViewModelProvider(private val fragment: Fragment, private val fragmentProvider: () -> Fragment) : () -> TransactionDetailsViewModel {
        override fun invoke() =
            resolveViewModel(
                TransactionDetailsViewModel::class,
                fragmentProvider().viewModelStore,
                extras = fragment.defaultViewModelCreationExtras,
                qualifier = null,
                scope = fragment.getKoinScope(),
                parameters = null
            )
    }

    class ThemeModelProvider(private val callbacks: ComponentCallbacks) : () -> ThemeModel {
        /**
         * Fragment is a ComponentCallbacks, so getKoin reaches the app's Koin container.
         */
        override fun invoke(): ThemeModel = callbacks.getKoin().get()
    }
}
