package nl

import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.settings.managecard.ActivateCardScanFragment
import nk.CardScanner

/** The card read on the activate card scan page: kept for the activation page, which then opens. */
class ScanResultHandler(private val fragment: ActivateCardScanFragment) : (CardScanner.Result) -> Unit {
    override fun invoke(result: CardScanner.Result) {
        fragment.cardScanResult = result
        fragment.onScanConfirmed()
    }
}

/** OK on the activate card scan page's error: back to the page before. */
class ErrorDialogOkHandler(private val fragment: ActivateCardScanFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
