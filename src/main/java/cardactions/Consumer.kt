package cardactions

import com.aldania.core.features.settings.managecard.ManageCardFragment
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tapandpay.TapAndPay

/**
 * The phone wallet's id: kept by the manage card page, which then asks whether its card is already in that
 * wallet. ([hasCardLocked]: the page asked as the card's lock state was shown.)
 */
class Consumer(private val fragment: ManageCardFragment, private val hasCardLocked: Boolean) : ResultCallback<TapAndPay.GetActiveWalletIdResult> {
    override fun onResult(result: TapAndPay.GetActiveWalletIdResult) {
        if (!result.status.isSuccess) return
        fragment.activeWalletId = result.activeWalletId
        fragment.hasCheckedHardwareId = hasCardLocked
        fragment.pages.checkWalletAvailability(fragment.accountInfoViewModel.accountType, fragment.activeWalletId, fragment.stableHardwareId)
    }
}
