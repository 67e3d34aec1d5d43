package securedcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.core.features.dashboard.adapter.SecuredCardViewModel
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection

/** Makes the secured card view model with the gateway connection it loads through. */
class SecuredCardFactory(private val connection: SecuredCreditCardConnection) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SecuredCardViewModel(connection) as T
}
