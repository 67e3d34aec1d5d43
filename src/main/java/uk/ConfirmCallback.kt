package uk

import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.p2p.transferdetails.TransferDetailsFragment

/** The details page's confirmation closes, and the page with it ([hasPickup]: the money waits at a store, "pickup"). */
class ConfirmCallback(private val fragment: TransferDetailsFragment, private val hasPickup: Boolean) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        fragment.finishWithResult(if (hasPickup) "pickup" else "success")
    }
}
