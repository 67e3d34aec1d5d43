package pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse

/**
 * A page listing the stores that take cash for an eCash send: its layout ([getLayoutId]) holds the
 * list (id ecash_retailer_list); the stores are loaded by [vms] (an [ECashRetailerViewModel]), which
 * the page observes in [observeViewModel]; a store picked goes to [onPartnerSelected].
 */
abstract class ECashRetailerListBaseFragment : BaseFragment() {
    lateinit var vms: ViewModel

    abstract fun getLayoutId(): Int

    abstract fun observeViewModel()

    abstract fun onPartnerSelected(partner: ECashPartnersResponse.Partner)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vms = ViewModelProvider(this)[ECashRetailerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ECashRetailerListView>(R.id.ecash_retailer_list)?.onPartnerSelected = { onPartnerSelected(it) }
        observeViewModel()
        (vms as ECashRetailerViewModel).loadPartners()
    }
}
