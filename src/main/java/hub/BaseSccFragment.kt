package hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.aldania.securedcard.events.SccHubEvent
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.scc.data.Paymentinstrument
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/**
 * Base of the secured card hub: its view model ([viewModel], of [viewModelClass]) and the card's
 * phone wallet ([walletViewModel]); [observeViewModel] runs once the page's view is made.
 */
abstract class BaseSccFragment<VM : ViewModel> : Fragment() {
    /** The card account the page shows. */
    var accountIdentifier: String? = null
    /** The report of adding the card to the phone's wallet. */
    val walletTracker = SccHubEvent().apply { setSummary("Add to wallet") }

    private var model: VM? = null

    abstract fun bindingVariable(): Int
    abstract fun viewModelClass(): Class<VM>

    fun viewModel(): VM = model ?: ViewModelProvider(this)[viewModelClass()].also { model = it }

    fun walletViewModel(): MobileWalletViewModel = ViewModelProvider(this)[MobileWalletViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel()
    }

    open fun observeViewModel() {}

    /**
     * Adds the card to the phone's wallet where the app does it, on the card's manage card page
     * (the page's arguments name the card account: accountIdentifier, accountType, last4Pan);
     * [fromSheet]: asked from the add-wallet sheet.
     */
    fun openMobileWallet(fromSheet: Boolean) {
        findNavController().navigate(R.id.manage_card_fragment, Bundle(arguments ?: Bundle()))
    }
}

/** The card's place in the phone's wallet: shown ([walletVisible]) and offered ([canAddWallet]). */
class MobileWalletViewModel : ViewModel() {
    var paymentInstrument: Paymentinstrument? = null
    var walletEnabled = false
    val walletVisible = MutableLiveData(false)
    val canAddWallet = MutableLiveData(false)
    val walletStatus = MutableLiveData<APICallStatus>()

    fun <T : GatewayResponse> launchApi(
        status: MutableLiveData<APICallStatus>,
        request: suspend () -> T,
        onSuccess: (T) -> Unit,
        onFailure: (T) -> Unit,
        loadingState: LoadingState = LoadingState.NONE
    ) {
        viewModelScope.launch {
            val response = request()
            if (response.isResponseSuccessful) onSuccess(response) else onFailure(response)
            status.value = APICallStatus(response.isResponseSuccessful)
        }
    }
}
