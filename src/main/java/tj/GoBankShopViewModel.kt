package tj

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.customcardshop.ShopConnection
import com.aldania.networkcorelib.connections.customcardshop.data.ShopRequest
import kotlinx.coroutines.launch

/** The card shop upload page: sends the customer's framed picture for a custom card ([viewState]: how far it got). */
class GoBankShopViewModel : ViewModel() {
    enum class ViewState { LOADING, UPLOADED, FAILED }

    val viewState = MutableLiveData<ViewState>()

    /** Sends [imageData] (the picture as Base64 JPEG) as the custom card's picture. */
    fun upload(imageData: String) {
        viewState.value = ViewState.LOADING
        viewModelScope.launch {
            val response = ShopConnection().createCustomCard(ShopRequest.CreateCustomCard(imageData))
            viewState.value = if (response.isResponseSuccessful) ViewState.UPLOADED else ViewState.FAILED
        }
    }
}
