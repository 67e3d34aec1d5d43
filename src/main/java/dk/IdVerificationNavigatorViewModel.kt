package dk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashback.CashbackResult
import com.aldania.networkcorelib.connections.idv.AllowedDocumentType
import com.aldania.networkcorelib.connections.idv.IdvConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import kotlinx.coroutines.launch
import xf.AccountDataHolder

/**
 * The ID documents the gateway accepts for the customer's country ([load]): [allowedTypes] in
 * their display order, [status] whether the gateway answered.
 */
class IdVerificationNavigatorViewModel : ViewModel() {
    val allowedTypes = MutableLiveData<CashbackResult<List<AllowedDocumentType>>>()
    val status = MutableLiveData<APICallStatus>()
    private var countryCode = ""

    fun load(countryCode: String) {
        this.countryCode = countryCode
        viewModelScope.launch {
            val response = IdvConnection().getIdvDocTypes(countryCode)
            if (response.isResponseSuccessful) {
                AccountDataHolder.cachedSessionId = countryCode
                allowedTypes.value = CashbackResult(response.allowedDocumentTypes.orEmpty().sortedBy { it.displayOrder ?: Int.MAX_VALUE })
            }
            status.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** Asks again for the country last asked for. */
    fun retry() = load(countryCode)
}
