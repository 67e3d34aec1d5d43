package retailer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import items.ListItem
import items.ListItemAdapter

/**
 * A page listing the stores that take cash for the account (the gateway's eCash partners, each
 * with its fee); the page's layout ([layoutId]) holds the list (id retailer_list). A store picked
 * goes to [onPartnerSelected]; a refused answer shows the app's error.
 */
abstract class BaseRetailerListFragment : BaseFragment() {
    abstract val layoutId: Int

    private val retailers: RetailerListViewModel by lazy { ViewModelProvider(this)[RetailerListViewModel::class.java] }

    abstract fun onPartnerSelected(partner: ECashPartnersResponse.Partner)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.retailer_list)
        retailers.loading.observe(viewLifecycleOwner) { if (it) showLoading() else hideLoading() }
        retailers.partners.observe(viewLifecycleOwner) { partners ->
            list.adapter = ListItemAdapter(partners.map { partner ->
                ListItem(partner.partnername.orEmpty(), getString(R.string.retailer_fee, partner.facefee ?: "0.00")) {
                    onPartnerSelected(partner)
                }
            })
        }
        val shownFailure = retailers.failure.value
        retailers.failure.observe(viewLifecycleOwner) { response ->
            if (response !== shownFailure) {
                showErrorDialog(subTitle = response.errors?.firstOrNull()?.message ?: getString(R.string.retailer_list_error))
            }
        }
        if (shownFailure == null) retailers.load()
    }
}
