package viewmodels

import android.view.Menu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus

/**
 * The customer's cards as the home pages see them: the issuance status of the card and the retail
 * card's state; [bottomNavMenu] is the home tabs' menu, which the pages mark.
 */
open class CardsViewModel : ViewModel() {
    var bottomNavMenu: Menu? = null
    val cardIssuanceStatus = MutableLiveData<RetailCardStatus>()
    val retailCardState = RetailCardState()

    class RetailCardState {
        val status = MutableLiveData<RetailCardStatus>()
    }
}
