/*
 * Card-scan step of linking a debit card. The OCR feature flag decides whether the scanner is
 * shown. A scan result, a skip or a denied permission each lead to the details screen, and each
 * forwards this fragment's arguments. The analytics events sent depend on whether the arguments
 * carry destination_link_debit_card_from_ift set to true.
 */
package com.renmenia.linkaccount.presentation.debitcard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.renmenia.core.config.GlobalConfig
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.model.Go2BankCard
import com.renmenia.featurecontrol.presentation.activatecard.scancard.ScanCardFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.security.fraud.AnalyticsEvent

class LinkDebitCardScanCardFragment : ScanCardFragment() {

    override fun shouldShowScanner(): Boolean {
        return isFeatureEnabled(FeatureKey.OCRCardScan)
    }

    override fun navigateNext(card: Go2BankCard?) {
        val last4Pan = getLast4Pan()
        // The card is null when the user chose manual input. It travels with the last four PAN
        // digits from getLast4Pan under these keys.
        val bundle = bundleOf(
            "scan_card_key" to card,
            "last4Pan" to last4Pan
        )
        // Incoming arguments are merged after the keys above, so an argument with the same key,
        // for example last4Pan, replaces the value set here.
        arguments?.let {
            bundle.putAll(it)
        }
        findNavController().navigate(ViewIds.linkDebitCardDetailsFragment, bundle)
        // A null card reports the manual-input tap. Otherwise, the success event depends on the
        // entry-point flag.
        if (card == null) {
            AnalyticsEvent.AddDebitCard_Action_ManualInputLinkTap.report()
        } else {
            if (arguments?.getBoolean("destination_link_debit_card_from_ift") == true) {
                AnalyticsEvent.DebitCardTransferOcr_State_ResponseSuccessShown.report()
            } else {
                AnalyticsEvent.ManageLinkedCardsOcr_State_ResponseSuccessShown.report()
            }
        }
    }

    override fun onPermissionDenied() {
        onScanSkipped()
    }

    override fun onScanSkipped() {
        // Pops the scan screen itself off the back stack (inclusive), so going back from the
        // details screen skips the scanner. Unlike navigateNext, this passes no card and no
        // last4Pan, only the original arguments.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(ViewIds.linkDebitCardScanCardFragment, true)
            .build()
        findNavController().navigate(ViewIds.linkDebitCardDetailsFragment, arguments, navOptions)
    }

    override fun showManualCardInfoDialog() {
        super.showManualCardInfoDialog()
        // A missing bundle, or a flag that is absent or false, reports the manage-linked-cards
        // event.
        if (arguments != null && arguments?.getBoolean("destination_link_debit_card_from_ift") == true) {
            AnalyticsEvent.DebitCardTransferOcr_State_ResponseFailedShown.report()
        } else {
            AnalyticsEvent.ManageLinkedCardsOcr_State_ResponseFailedShown.report()
        }
    }

    override fun getTitleText(): String {
        return getString(StringRes.linkDebitCardScanCardTitle, GlobalConfig.partnerName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same flag as shouldShowScanner, so the OCR screen event is sent only when the
        // scanner can be shown.
        if (isFeatureEnabled(FeatureKey.OCRCardScan)) {
            AnalyticsEvent.AddDebitCard_State_OcrScreenShown.report()
        }
    }
}
