/*
 * Runs the card-scanning step of the P2P flow. If the OCRCardScan feature is off, onCreate jumps
 * straight to the card details screen. Otherwise the view reports an add-card attempt, reads the
 * source type from the arguments and observes scan results through ScanResultHandler. Both a
 * completed scan and an explicit call to navigateToDetails open the details screen. That screen
 * receives the scanned fields, the reporting events and selected values copied from the incoming
 * arguments.
 */
package com.aldania.core.features.p2p

import xf.AccountDataHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.NavigationType
import com.aldania.core.features.p2p.send.P2PSendDetailReportingEvent
import com.aldania.go2bank.R
import featurecontrol.FeatureControlManager
import handlers.ScanResultHandler
import businessinfo.BusinessInfoClickListener
import navhelper.NavigationHelper
import scan.CardScanner
import scan.ScanCardBaseFragment

class P2PScanCardFragment : ScanCardBaseFragment() {

    /**
     * Read by navigateToDetails. It is reset to null on each onViewCreated so that a card from an
     * earlier view is not forwarded.
     */
    internal var scannedCard: CardScanner.CardDetails? = null

    private var sendDetailEvent: P2PSendDetailReportingEvent? = null

    private val reportingEvent: P2PScanCardReportingEvent = P2PScanCardReportingEvent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When OCR is disabled, the incoming arguments are passed on unchanged, so the details
        // screen receives the same inputs.
        if (!isOcrEnabled()) {
            NavigationHelper.navigate(
                findNavController(),
                R.id.p2p_scan_card_fragment,
                R.id.p2p_card_details_fragment,
                arguments,
                true,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Tracks the OCR screen with Forter
        if (AccountDataHolder.isForterEnabled) {
            // Only runs when the Forter flag is set in AccountDataHolder.
            ForterSDK.getInstance().trackNavigation(NavigationType.PRODUCT, "addDebitCard.state.ocrScreenShown")
        }

        // Marks this event as attempted and sets its card type before the scanner view is built.
        // navigateToDetails later passes the event on in its bundle.
        reportingEvent.setAttempted(true)
        reportingEvent.setCardType(2)
        sendDetailEvent = arguments?.getParcelable(P2PSendDetailReportingEvent.NameHolder.name.value)
        arguments?.let {
            // A missing key gives 1. With no arguments at all, sourceType keeps whatever value the
            // base class holds.
            sourceType = it.getInt("add_debit_card_source_type", 1)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scannedCard = null
        scanState.result.observe(viewLifecycleOwner, Observer(ScanResultHandler(this)))

        // The manual-entry link is looked up by ID, so nothing happens if the layout has no such
        // view.
        this.view?.findViewById<TextView>(R.id.ocr_enter_manual)?.setOnClickListener(
            BusinessInfoClickListener(
                3,
                this
            )
        )
    }

    override fun isOcrEnabled(): Boolean {
        // Any null in the manager, features or value chain gives false, which means OCR counts as
        // off until the feature flags are loaded.
        return FeatureControlManager.instance?.features?.value?.isEnabled("OCRCardScan") == true
    }

    override fun getTitle(): String {
        var title = getString(R.string.money_movement_scan_card_title, getString(R.string.brand_name))
        // Source type 1 replaces the branded title with the transfer-in title.
        if (sourceType == 1) {
            title = getString(R.string.money_movement_scan_card_title_transfer_in)
        }
        return title
    }

    override fun navigateToDetails(isFromScan: Boolean) {
        // After a scan, the scanner is popped (inclusive), so Back from details skips it.
        // Otherwise no options are used and the scanner stays on the back stack.
        val options = if (isFromScan) NavOptions.Builder().setPopUpTo(R.id.p2p_scan_card_fragment, true).build() else null
        val bundle = Bundle().apply {
            // If no card was scanned, all four card fields are put as null.
            putString("intent_card_scan_expire", scannedCard?.expiry)
            putString("intent_card_scan_name", scannedCard?.holderName)
            putString("intent_card_scan_number", scannedCard?.cardNumber)
            putString("intent_card_scan_cvv", scannedCard?.cvv)
            putParcelable("P2PScanCardReportingEvent.Constants.bundleKey", reportingEvent)
            arguments?.let {
                putString("intent_transfer_amount", it.getString("intent_transfer_amount", "0.0"))
                putInt("add_debit_card_source_type", it.getInt("add_debit_card_source_type"))
                putParcelable(P2PSendDetailReportingEvent.NameHolder.name.value, sendDetailEvent)
                // The check-cashing flag is copied only when present, so the details screen can
                // tell "absent" apart from false.
                if (it.containsKey("coming from check cashing")) {
                    putBoolean("coming from check cashing", it.getBoolean("coming from check cashing", false))
                }
            }
        }

        // Navigation is skipped when the fragment is no longer attached, for example if a result
        // arrives after it was removed.
        if (isAdded) {
            findNavController().navigate(
                R.id.p2p_card_details_fragment,
                bundle,
                options,
            )
        }
    }

    override fun onScanCompleted() {
        navigateToDetails(true)
    }

}
