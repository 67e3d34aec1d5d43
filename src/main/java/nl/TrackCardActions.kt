package nl

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.settings.managecard.TrackCardFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import navhelper.NavigationHelper

/** The account's cards loaded: "Activate card" stays only while a mailed card waits to be activated. */
class TrackCardActivationAction(private val page: TrackCardFragment) : (Boolean) -> Unit {
    override fun invoke(needsActivation: Boolean) {
        page.hideProgressDialog()
        if (!needsActivation) page.fragmentTrackCardBinding.actionButton.visibility = View.GONE
    }
}

/** The cards could not be loaded: nothing to activate is offered. */
class TrackCardActivationFailureAction(private val page: TrackCardFragment) : (PaymentInstrumentResponse) -> Unit {
    override fun invoke(response: PaymentInstrumentResponse) {
        page.hideProgressDialog()
        page.fragmentTrackCardBinding.actionButton.visibility = View.GONE
    }
}

/** A delivery status the page does not know: after the message, back to manage card. */
class TrackCardStatusErrorAction(private val page: TrackCardFragment) : () -> Unit {
    override fun invoke() {
        page.navigateBack()
    }
}

/** The page's button: the activation page, or with the card's mail returned the address page. */
class TrackCardActionListener(private val page: TrackCardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nav = NavHostFragment.findNavController(page)
        val args = Bundle().apply {
            putString("accountType", page.paymentType?.code)
            putString("key_coming_from", "from_track_card")
        }
        val destination = if (page.returnedMailShown) R.id.update_address else R.id.auto_activate_card_fragment
        NavigationHelper.navigateWithFallback(nav, nav, destination, page.childFragmentManager, args)
    }
}
