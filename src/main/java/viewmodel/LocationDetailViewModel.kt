package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.locations.LocationsConnection
import com.aldania.networkcorelib.connections.locations.data.Location
import com.aldania.networkcorelib.connections.locations.data.LocationsResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import common.DataResult
import kotlinx.coroutines.launch

/** The first locations page: ATMs and retail places around a point, a city or a zip, shown as a list or a map. */
class LocationDetailViewModel : ViewModel() {
    val locations = MutableLiveData<DataResult<ArrayList<Location>>>()
    val errorMessage = MutableLiveData<DataResult<Int>>()
    val isLoading = MutableLiveData(false)
    /** The search field's text. */
    val searchText = MutableLiveData<String>()
    /** True while the list shows, false while the map does. */
    val listVisible = MutableLiveData(false)
    var gatewayResponse: GatewayResponse? = null

    /** [showMap] true: the map replaces the list; false: the list replaces the map. */
    fun toggleView(showMap: Boolean) {
        listVisible.value = !showMap
    }

    fun getLocations(
        latitude: Double? = null,
        longitude: Double? = null,
        city: String = "",
        zip: String = "",
        isLoading: LoadingState = LoadingState.NONE
    ) {
        if (isLoading == LoadingState.SHOW_LOADING) this.isLoading.value = true
        viewModelScope.launch {
            val response = LocationsConnection().fetchLocations(
                LocationsResponse.LOCATION_TYPE_BOTH, latitude, longitude, city, zip
            )
            gatewayResponse = response
            // the page reads its loading flag when it hears the outcome, so the flag drops after
            if (response.isResponseSuccessful) locations.value = DataResult(response.locations ?: ArrayList())
            else errorMessage.value = DataResult(R.string.generic_error_msg)
            this@LocationDetailViewModel.isLoading.value = false
        }
    }
}
