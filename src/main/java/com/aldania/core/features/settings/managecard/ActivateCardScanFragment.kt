/*
 * Card-scan screen for card activation: when the OCRCardScan feature flag is off, onCreate at once
 * navigates to the manual activation screen. Otherwise it observes the scan view model's results.
 * When a scan is confirmed, submitScanResult copies expiry, number and CVV from cardScanResult
 * into the fragment arguments and navigates to the activation screen. For accounts whose status is
 * PENDING, it first requires an account identifier and a dda or scc account type in the arguments,
 * and shows a generic error dialog otherwise. Scan steps are sent through a CardScanReportingEvent
 * that onViewCreated creates.
 */
package com.aldania.core.features.settings.managecard

import util.NavControllerHelper
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.showMessageDialog
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.DDAAccountStatus
import hk.BusinessInfoClickListener
import androidx.navigation.NavOptions
import featurecontrol.FeatureControlManager
import observers.FunctionObserver
import nk.BaseCardScanFragment
import nk.CardScanner
import nl.ErrorDialogOkHandler
import nl.ScanResultHandler
import pl.CardScanReportingEvent
import account.AccountInfoViewModel
import payment.PaymentInstrumentType
import navhelper.NavigationHelper as NavigationUtil
import com.aldania.go2bank.R.id as ViewIds

class ActivateCardScanFragment : BaseCardScanFragment() {

    /**
     * Read at submit time; while null, the expiry, number and CVV extras are all written as null.
     */
    internal var cardScanResult: CardScanner.Result? = null
    private lateinit var accountInfoViewModel: AccountInfoViewModel
    private var scanReport: CardScanReportingEvent? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to the host activity, so the account status read in
        // submitScanResult comes from the same instance that other fragments of that activity use.
        val activity = activity as FragmentActivity
        accountInfoViewModel = ViewModelProvider(activity).get(AccountInfoViewModel::class.java)

        if (!isOcrEnabled()) {
            // Without OCR the scan screen is replaced by the manual activation screen
            NavigationUtil.navigate(
                NavControllerHelper.findNavController(this@ActivateCardScanFragment),
                ViewIds.auto_activate_card_fragment,
                ViewIds.activate_card_fragment,
                arguments,
                true
            )
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new view registers the observer against the view lifecycle, and the stored scan and
        // report are reset, so a returning view starts with no scan.
        scanViewModel.scanResult.observe(viewLifecycleOwner, FunctionObserver(2, ScanResultHandler(this)))

        cardScanResult = null
        scanReport = CardScanReportingEvent(0)
        val manualButton = view.findViewById<TextView>(ViewIds.ocr_enter_manual)
        manualButton.setOnClickListener(BusinessInfoClickListener(8, this))
    }

    override fun isOcrEnabled(): Boolean {
        return true == FeatureControlManager.instance?.featureFlags?.value?.isEnabled("OCRCardScan")
    }

    override fun getInstructionText(): String {
        return getString(R.string.ocr_Scan_the_back_of_your_card_to_activate_it)
    }

    /**
     * Sends the step as the report's type value, for example state 3 is stored as "3"; it does
     * nothing before onViewCreated has created the report.
     */
    fun reportCardScanStep(state: Int) {
        scanReport?.set(
            Report.EventKey.TypeKey(),
            state.toString()
        )
        scanReport?.report(null)
    }

    override fun submitScanResult(informUserBeforeNavigation: Boolean) {
        // When the flag is true, the scan screen is popped inclusively from the back stack, so
        // Back from activation skips it; otherwise default navigation options apply.
        val navigationOptions: androidx.navigation.NavOptions? =
            if (informUserBeforeNavigation) {
                NavOptions.Builder().setPopUpTo(ViewIds.auto_activate_card_fragment, true).build()
            } else {
                null
            }

        val args = arguments ?: Bundle()
        args.putString(
            "intent_card_scan_expire",
            cardScanResult?.expiry
        )
        args.putString(
            "intent_card_scan_number",
            cardScanResult?.number
        )
        args.putString(
            "intent_card_scan_cvv",
            cardScanResult?.cvv
        )

        if (DDAAccountStatus.PENDING.toString() == accountInfoViewModel.accountStatus) {
            val accountIdentifier = arguments?.getString("accountIdentifier", "")
            val accountType: String? = arguments?.getString("accountType", "")
            // For example "dda" maps to DDA, while an empty or unrecognised type maps to UNKNOWN
            // and ends in the error dialog.
            val type = when (accountType) {
                "dda" -> PaymentInstrumentType.DDA
                "scc" -> PaymentInstrumentType.SCC
                else -> PaymentInstrumentType.UNKNOWN
            }

            if (accountIdentifier.isNullOrEmpty() || accountType.isNullOrEmpty() || type == PaymentInstrumentType.UNKNOWN) {
                showMessageDialog(
                    this@ActivateCardScanFragment,
                    message = getString(R.string.generic_error_msg),
                    okHandlerFunction = ErrorDialogOkHandler(this)
                )
            } else if (isAdded) {
                NavControllerHelper.findNavController(this@ActivateCardScanFragment)
                    .navigate(
                        ViewIds.activate_card_fragment,
                        args,
                        navigationOptions
                    )
            }

        } else {
            // Navigation happens only while the fragment is attached; a detached fragment drops
            // the result without notice.
            if (isAdded) {
                NavControllerHelper.findNavController(this@ActivateCardScanFragment)
                    .navigate(
                        ViewIds.activate_card_fragment,
                        args,
                        navigationOptions
                    )
            }
        }
    }

    override fun onScanConfirmed() {
        submitScanResult(true)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
