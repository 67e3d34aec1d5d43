package uk

import androidx.lifecycle.Observer
import com.aldania.core.features.p2p.transferdetails.TransferDetailsFragment

/** The gateway's reason the transfer's details can't be shown, in the page's error dialog. */
class DialogCallback(private val fragment: TransferDetailsFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) fragment.showErrorMsg(value)
    }
}
