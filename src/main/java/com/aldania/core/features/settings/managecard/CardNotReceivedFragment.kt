/*
 * Screen for replacing a card that never arrived: the user confirms or edits the shipping address
 * through the base edit-address fragment and submits a neverreceived replacement request through
 * the view model. The replaceCardStatus observer handles the outcome. On failure it shows the view
 * model's error message; on success it leaves edit mode, reloads feature flags, refreshes the
 * balance and shows a done dialog. Both outcomes are reported to the manage-card or shop analytics
 * event, chosen by the key_coming_from argument, and both clear isRequestInProgress. The report
 * events are created in initViews, and until then the null-safe reporting calls are skipped.
 */
package com.aldania.core.features.settings.managecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import theme.ThemeManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.showActionDialog
import com.aldania.baseuilib.basecomponent.showMessageDialog
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.core.features.gobankshop.landing.GoBankShopLandingReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import fl.BaseEditAddressFragment
import jm.FeatureFlagRegistry
import ki.ProgressDialogHelper
import nl.AddressSelectionHandler
import nl.CardNotReceivedClickListener
import nl.EditAddressHandler
import pl.ManageCardReportingEvent
import qf.LoadingState
import qf.launchApiCall
import ql.CardNotReceivedViewModel
import ql.ReplaceCardCall
import ql.ReplaceCardResultHandler
import qm.ScreenHelper
import rh.FragmentCardNotReceivedBinding
import balance.BalanceViewModel
import payment.PaymentInstrumentType
import com.aldania.go2bank.R.id as ViewIds

class CardNotReceivedFragment : BaseEditAddressFragment<CardNotReceivedViewModel>() {
    private lateinit var fragmentCardNotReceivedBinding: FragmentCardNotReceivedBinding
    private lateinit var screenHelper: ScreenHelper
    var source = ""
    private var manageCardReport: ManageCardReportingEvent? = null
    private var goBankShopReport: GoBankShopLandingReportingEvent? = null
    /**
     * Selects which analytics event gets the replacement result; any value other than
     * from_manage_card or from_go_bank_shop reports nothing.
     */
    var comingFrom: String = ""
    private lateinit var balanceViewModel: BalanceViewModel

    override fun setupObservers() {
        // Fetched before the base observers are set up; it is scoped to the activity, so the
        // refresh after success reaches the balance view model that the activity shares.
        balanceViewModel = ViewModelProvider(activity as FragmentActivity).get(BalanceViewModel::class.java)

        super.setupObservers()
        getViewModel().replaceCardStatus.observe(
            viewLifecycleOwner,
            Observer {
                // The failure report carries the view model's error code, which is null when there
                // is no error response.
                if (!it.isSuccess) {
                    reportResultByOrigin(ReportResult.FAILED, getViewModel().errorResponse?.errorCode)
                    showMessageDialog(
                        this@CardNotReceivedFragment,
                        message = getString(getViewModel().getErrorMessageRes())
                    )
                    isRequestInProgress = false
                } else if (it.isSuccess) {
                    reportResultByOrigin(ReportResult.SUCCESS, null)
                    getAddressLayout().updateAddressBottomLabel(true, null)
                    getViewModel().isEditMode.value = false
                    isRequestInProgress = false
                    FeatureFlagRegistry.getInstance().loadFeatureFlags(viewLifecycleOwner, accountIdentifier)
                    if (paymentInstrumentType != PaymentInstrumentType.SCC) {
                        ProgressDialogHelper.update(this@CardNotReceivedFragment, 1)
                    }
                    balanceViewModel.refresh(null)
                    showActionDialog(
                        this@CardNotReceivedFragment,
                        bodyText = getString(R.string.card_not_receive_send_card_successful_title),
                        btnRightTitle = getString(R.string.done),
                        btnRightClickedListener = CardSentDoneListener(this@CardNotReceivedFragment)
                    )
                }
            }
        )
    }

    override fun initViews() {
        // Missing arguments or keys leave both strings empty, which turns off origin-based
        // reporting.
        source = arguments?.getString("source", "") ?: ""
        comingFrom = arguments?.getString("key_coming_from", "") ?: ""
        val name: Report.Name = Report.Name("Replace_NeverReceived")
        goBankShopReport = GoBankShopLandingReportingEvent(name)
        manageCardReport = ManageCardReportingEvent(0)
        screenHelper = ScreenHelper(requireActivity())

        screenHelper.setup()
        addressSelectedListener = AddressSelectionHandler(this)

        // One listener class serves all three buttons, told apart by the indexes 0, 1 and 2.
        fragmentCardNotReceivedBinding.submitButton.setOnClickListener(CardNotReceivedClickListener(this, 0))

        fragmentCardNotReceivedBinding.secondaryButton.setOnClickListener(CardNotReceivedClickListener(this, 1))

        fragmentCardNotReceivedBinding.linkButton.setOnClickListener(CardNotReceivedClickListener(this, 2))

        fragmentCardNotReceivedBinding.layoutInputContent.setOnEditAddressListener(EditAddressHandler(this))
    }

    override fun setSubmitEnabled(isSubmitEnabled: Boolean) {
        fragmentCardNotReceivedBinding.submitButton.isEnabled = isSubmitEnabled
    }

    override fun requestCardReplacement() {
        // The click is reported before the request, so it is counted even if the call fails.
        manageCardReport?.reportClick(reportSource)
        val viewModel = getViewModel()
        // The loss type is sent as the enum constant's name, neverreceived.
        val request = CardReplaceRequest(
            CardReplaceRequest.LostType.neverreceived.name
        )
        // The result lands in replaceCardStatus, which the observer in setupObservers handles; a
        // loading indicator is requested while the call runs.
        viewModel.launchApiCall(
            viewModel.replaceCardStatus,
            ReplaceCardCall(request, accountIdentifier, null),
            onResult = ReplaceCardResultHandler(viewModel),
            loadingState = LoadingState.SHOW_LOADING
        )
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, so returning from another screen counts again.
        val reportEvent = AnalyticsEvent(Report.Name.PageNames.CardNotReceived)
        AnalyticsTracker.trackPageView(reportEvent)
    }

    /**
     * For example, comingFrom "from_go_bank_shop" with a failure and code 42 sends FAILED and 42
     * to the shop report and leaves the manage-card report untouched.
     */
    private fun reportResultByOrigin(result: ReportResult?, desCode: Int?) {
        when (comingFrom) {
            "from_manage_card" -> {
                manageCardReport?.reportResult(result, desCode)
            }

            "from_go_bank_shop" -> {
                goBankShopReport?.reportResult(result, desCode)
            }
        }
    }

    override fun setAddress(address: String) {
        fragmentCardNotReceivedBinding.addressText.setText(address)
    }

    override fun resetViewState() {
        // Sets the view model's view state back to 0, the companion's INITIAL_VALUE.
        getViewModel().viewState.value = INITIAL_VALUE
    }

    override fun getAddressLayout(): EditAddressConstraintLayout {
        return fragmentCardNotReceivedBinding.layoutInputContent
    }

    override fun getNavigationActionId(): Int {
        return ViewIds.action_personal_info_address_qas_selected
    }

    override fun getViewModelClass(): Class<CardNotReceivedViewModel> {
        return CardNotReceivedViewModel::class.java
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The binding is lateinit, so setSubmitEnabled, setAddress and the listener setup in
        // initViews throw if called before this assignment.
        fragmentCardNotReceivedBinding =
            FragmentCardNotReceivedBinding.inflate(
                inflater,
                container,
                false
            ).apply {
                vm = getViewModel()
                lifecycleOwner = viewLifecycleOwner
                theme = ThemeManager.currentTheme.value
                // Bindings are applied at once, so the first frame reflects the view model and the
                // theme.
                executePendingBindings()
            }
        fragmentCardNotReceivedBinding.layoutInputContent.setHintIsVisible(false)
        return fragmentCardNotReceivedBinding.root
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
