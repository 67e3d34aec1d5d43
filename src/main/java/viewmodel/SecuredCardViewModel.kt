/*
 * Cancels the secured card's auto-pay: the request carries the moment of cancelling as UTC text,
 * and only the response's success flag reaches those observing the result.
 */
package viewmodel

import accounts.AccountStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/** The secured card's pages' shared state: turning its auto-pay off ([cancelAutoPayResult] hears how it went). */
class SecuredCardViewModel : ViewModel() {
    val cancelAutoPayResult = MutableLiveData<APICallStatus?>()

    fun cancelAutoPay() {
        // The time is taken before the coroutine starts and is written in UTC with a literal Z, so
        // 14:05:09 UTC reads T14:05:09Z whatever the device's zone.
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Calendar.getInstance().time)
        viewModelScope.launch {
            // With no stored account identifier, an empty string is sent.
            val response = SecuredCreditCardConnection().cancelSccAutoPay(AccountStore.sccAccountIdentifier().orEmpty(), now)
            cancelAutoPayResult.value = APICallStatus(response.isResponseSuccessful)
        }
    }
}
