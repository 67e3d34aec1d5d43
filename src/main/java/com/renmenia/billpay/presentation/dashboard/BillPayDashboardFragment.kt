/*
 * Bill-pay dashboard screen that lists scheduled payments, shows a collapsible card-swap banner
 * gated by a feature flag, and opens the billers and payment-detail screens. onCreateView inflates
 * the binding. onViewCreated then sets up the toolbar, the banner, the list and the click
 * handlers, observes viewModel.globalDelivery, and starts the collectors that feed it. The
 * fragment keeps the banner's expanded state in cardSwapVisible, so the user's choice comes back
 * when the view is recreated. binding is lateinit, so any method that touches views must run after
 * onCreateView.
 */
package com.renmenia.billpay.presentation.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmenia.billpay.CalendarCache
import com.renmenia.billpay.databinding.BillPayFragmentBinding
import com.renmenia.billpay.presentation.dashboard.adapter.BillPayAdapter
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress(names = arrayOf("LeakingThis"))
internal class BillPayDashboardFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: BillPayFragmentBinding

    /**
     * Null until the user toggles the banner. The field lives on the fragment rather than the
     * view, so it survives view recreation.
     */
    private var cardSwapVisible: Boolean? = null

    public val viewModel: BillPayDashboardViewModel by viewModel()

    val themeModel: ThemeModel by inject()

    /**
     * Lazy, so one adapter serves every view the fragment creates. Tapping an item opens payment
     * detail and passes the tapped payment under the bundle key.
     */
    private val adapter: BillPayAdapter by lazy {
        BillPayAdapter(themeModel) { billPayment ->
            findNavController().navigate(
                ViewIds.billPayPaymentDetail,
                bundleOf(
                    "bundle_key_bill_payment" to billPayment,
                    "bundle_key_cancel_payment_detail_operation_resource" to 2
                )
            )
        }
    }

    /**
     * The expanded and collapsed views always show opposite visibility, and the choice is recorded
     * for updateCardSwapVisibility to apply again later.
     */
    private fun setSectionVisible(
        visible: Boolean
    ) {
        binding.bannerInclude.expandedView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.bannerInclude.collapsedView.visibility = if (visible) View.GONE else View.VISIBLE
        cardSwapVisible = visible
    }

    /**
     * The subtitle link passes true and the pay button passes false. The billers screen reads the
     * flag from the bundle key.
     */
    private fun navigateToBillers(isViewBillers: Boolean) {
        findNavController().navigate(
            ViewIds.billPayBillers,
            bundleOf("key_bill_pay_is_view_billers" to isViewBillers)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BillPayFragmentBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here before the view goes away.
        binding.billersList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from payment detail or billers records another page
        // view.
        viewModel.trackPageView("BillPay_Dashboard")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        updateCardSwapVisibility()

        binding.billersList.layoutManager = LinearLayoutManager(requireContext())
        binding.billersList.adapter = adapter

        bindClickListeners()

        // On success, a non-empty list shows the list and its schedule title. An empty list shows
        // titleText instead and leaves the adapter's old data untouched. For example, zero
        // payments hides billersList and shows titleText.
        viewModel.globalDelivery.observe(viewLifecycleOwner) { state ->
            handleUiState(state, onErrorState = ::showError, onSuccess = { scheduledPaymentList ->
                val isItemsExist = scheduledPaymentList.isNotEmpty()
                binding.billersList.isVisible = isItemsExist
                binding.scheduleTitle.isVisible = isItemsExist
                binding.titleText.isVisible = !isItemsExist
                if (binding.billersList.isVisible) {
                    // This branch runs only when the list was just made visible, so it is the same
                    // as checking isItemsExist.
                    adapter.dataList = scheduledPaymentList
                    adapter.notifyDataSetChanged()
                }
                hideProgress()
            })
        }

        // -1 marks a month or year that has not been set yet
        if (
            CalendarCache.selectedMonth == -1
            || CalendarCache.selectedYear == -1
        ) {
            // Starts the global delivery collector only when the cached month or year is still
            // unset.
            viewModel.launchCoroutine({ GlobalDeliveryCollector(viewModel).collect() }, PartyIndexResolver)
        }

        // The payment list collector starts on every view creation, and launchTransformed receives
        // globalDelivery and PaymentItemListMapper alongside it.
        viewModel.launchTransformed(
            { PaymentListCollector(viewModel).collect() },
            viewModel.globalDelivery,
            transform = PaymentItemListMapper
        )
    }

    private fun bindClickListeners() {
        binding.payButton.setOnClickListener(::onPayBillClick)
        binding.subtitleText.setOnClickListener(::onViewBillersClick)
        binding.bannerInclude.cardSwapBanner.setOnClickListener(::onCardSwapClick)
    }

    private fun updateCardSwapVisibility() {
        // Applies the saved expanded or collapsed state first. When nothing is saved, the layout's
        // default visibility stays as it is.
        cardSwapVisible?.also(::setSectionVisible)
        // With the flag off, the whole banner is hidden and its show and hide buttons get no
        // listeners.
        if (isFeatureEnabled(FeatureKey.CardSwap)) {
            binding.bannerInclude.cardSwapBanner.visibility = View.VISIBLE
            binding.apply {
                bannerInclude.setTheme(themeModel)
                bannerInclude.hideSectionButton.setOnClickListener(::onSectionHideClick)
                bannerInclude.showSectionButton.setOnClickListener(::onSectionShowClick)
            }
        } else {
            binding.bannerInclude.cardSwapBanner.visibility = View.GONE
        }
    }

    private fun onCardSwapClick(view: View) {
        // BillPayNavigationAction is given as the action to run when the card-swap feature is
        // allowed.
        checkEligibility(
            libraryFeatureName = FeatureKey.CardSwap,
            featureAllowed = BillPayNavigationAction
        )
    }

    private fun onPayBillClick(view: View) {
        navigateToBillers(false)
    }

    private fun onViewBillersClick(view: View) {
        navigateToBillers(true)
    }

    private fun onSectionHideClick(view: View) {
        setSectionVisible(false)
    }

    private fun onSectionShowClick(view: View) {
        setSectionVisible(true)
    }

    private fun onNavigationBackClick(view: View) {
        popBackStackOrFinish()
    }

    override fun showError(
        errorState: UiState.Error
    ) {
        // On error, both the list and the empty-state title are hidden before the generic dialog
        // appears.
        binding.billersList.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        showGenericErrorDialogDefault()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationBackClick)
    }
}
