package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.go2bank.R
import com.aldania.securedcard.fragment.NewSccHubFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import model.ServiceType

/**
 * The secured card hub's "More" sheet: a row for each of the card's pages whose service the card
 * account has; a row closes the sheet and opens its page from the hub ([host]).
 */
class MoreSheetDialog : BottomSheetDialogFragment() {
    var host: NewSccHubFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_scc_more_checking_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hub = host ?: return
        view.findViewById<View>(R.id.more_add_to_wallet).apply {
            visibility = if (hub.isServiceEnabled(ServiceType.MobileWalletExternal)) View.VISIBLE else View.GONE
            setOnClickListener { dismiss(); hub.addToMobileWallet() }
        }
    }
}
