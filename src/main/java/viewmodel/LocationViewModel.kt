package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.locations.LocationsConnection
import com.aldania.networkcorelib.connections.locations.data.LocationsResponseV2
import com.aldania.networkcorelib.connections.locations.data.LocationsResponseV2.LocationV2
import com.aldania.networkcorelib.gateway.GatewayResponse
import common.DataResult
import kotlinx.coroutines.launch

/**
 * The locations page: the brand's own locations (ATMs and deposit places, [locations]) and its partners'
 * ([partnerLocations]) around a point, a city or a zip, with the headings and banner the gateway gives.
 */
class LocationViewModel : ViewModel() {
    val title = MutableLiveData<String?>()
    val locationsHeader = MutableLiveData<String?>()
    val locations = MutableLiveData<List<LocationV2>>()
    val partnersHeader = MutableLiveData<String?>()
    val partnerLocations = MutableLiveData<List<LocationV2>>()
    val errorMessage = MutableLiveData<DataResult<Int>>()
    /** True once the user has searched: the map then fits the results. */
    val searchRequested = MutableLiveData(false)
    /** The search field's text. */
    val searchQuery = MutableLiveData<String>()
    /** Which of the brand's locations the map shows: atm, retail or both. */
    var filterType: String = LocationsResponseV2.LOCATION_TYPE_BOTH
    var mapVisible = true
        private set
    var gatewayResponse: GatewayResponse? = null

    fun setMapVisible(visible: Boolean) {
        mapVisible = visible
    }

    fun fetchLocations(
        businessName: String,
        latitude: Double? = null,
        longitude: Double? = null,
        city: String? = null,
        zipCode: String? = null
    ) {
        viewModelScope.launch {
            val response = LocationsConnection().fetchLocationsV2(businessName, latitude, longitude, city, zipCode)
            gatewayResponse = response
            if (!response.isResponseSuccessful) {
                errorMessage.value = DataResult(R.string.generic_error_msg)
                return@launch
            }
            val groups = response.locations
            val own = listOfNotNull(groups?.atmLocations, groups?.depositLocations)
            val partners = groups?.partnerLocations.orEmpty()
            title.value = response.bannertext
            locationsHeader.value = own.firstOrNull { !it.headingText.isNullOrEmpty() }?.headingText
            partnersHeader.value = partners.firstOrNull { !it.headingText.isNullOrEmpty() }?.headingText
            locations.value = own.flatMap { it.locations.orEmpty() }
            partnerLocations.value = partners.flatMap { it.locations.orEmpty() }
        }
    }
}
