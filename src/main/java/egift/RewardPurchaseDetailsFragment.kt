/*
 * Reads the Egift parcelable from the "data" argument once the view exists. It fills four text
 * views and renders the barcode into a bitmap.
 */
package egift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.data.Egift
import p6.BarcodeBitmapUtil

/** An eGift's details (argument "data"): its merchant, card number, PIN, balance and barcode. */
class RewardPurchaseDetailsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reward_purchase_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "data" argument, the inflated layout is left as it is, with no text filled in.
        val egift = arguments?.getParcelable<Egift>("data") ?: return
        view.findViewById<TextView>(R.id.details_brand_name).text = egift.brandname
        // A missing number, PIN or balance shows as an empty value inside its format string.
        view.findViewById<TextView>(R.id.details_card_number).text = getString(R.string.rewards_details_card_number, egift.accountnumber.orEmpty())
        view.findViewById<TextView>(R.id.details_pin).text = getString(R.string.rewards_details_pin, egift.pin.orEmpty())
        view.findViewById<TextView>(R.id.details_balance).text = getString(R.string.rewards_details_balance, egift.balance.orEmpty())
        // Missing or empty barcode data skips rendering. Otherwise a 750 by 200 bitmap is drawn in
        // the egift's barcode type.
        val barcode = egift.barcode3rdlinedata?.takeIf { it.isNotEmpty() }
            ?.let { BarcodeBitmapUtil.createBarcodeBitmap(it, 750, 200, egift.barcodetype) }
        view.findViewById<ImageView>(R.id.details_barcode).apply {
            setImageBitmap(barcode)
            // The image is set to GONE when there is no bitmap, so its space collapses.
            visibility = if (barcode == null) View.GONE else View.VISIBLE
        }
    }
}
