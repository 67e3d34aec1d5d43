package homedashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.featuremanagement.FeatureManagementConnection
import kotlinx.coroutines.launch
import tiles.ProgressDialog
import tiles.Tile

/**
 * The dashboard's tiles as the gateway's eligibility answer lists them (by name and order); tiles
 * the app does not know are left out. [tileSections] gets the list, first tile at position 1.
 */
class DashboardViewModel : ViewModel() {
    private val sections = MutableLiveData<List<Tile>>()
    val tileSections: LiveData<List<Tile>> get() = sections

    fun loadTiles() {
        viewModelScope.launch {
            val response = FeatureManagementConnection().getEligibility()
            if (!response.isResponseSuccessful) return@launch
            val known = response.tiles.orEmpty()
                .sortedBy { it.order }
                .mapNotNull { ProgressDialog.fromServerName(it.tilename) }
                .distinct()
            sections.value = known.mapIndexed { index, type -> Tile(type, index + 1) }
        }
    }
}
