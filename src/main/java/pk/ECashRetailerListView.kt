/*
 * Shows the eCash stores as a vertical list of rows, each with a store's name and its fee text.
 * setEcashList replaces the adapter, and a tap goes to the callback set at that moment.
 */
package pk

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import items.ListItem
import items.ListItemAdapter

/** The list of eCash stores, each with its fee; a tap on one goes to [onPartnerSelected]. */
class ECashRetailerListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var onPartnerSelected: ((ECashPartnersResponse.Partner) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun setEcashList(partners: ArrayList<ECashPartnersResponse.Partner>) {
        // A missing store name shows as empty text, and a missing fee shows as 0.00 in the fee
        // string.
        adapter = ListItemAdapter(partners.map { partner ->
            ListItem(partner.partnername.orEmpty(), context.getString(R.string.retailer_fee, partner.facefee ?: "0.00")) {
                // The callback is read at tap time, so one set after the list is built still hears
                // the tap; with none set, the tap does nothing.
                onPartnerSelected?.invoke(partner)
            }
        })
    }
}
