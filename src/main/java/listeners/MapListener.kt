package listeners

import com.aldania.core.features.location.LocationDetailFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** Once the first locations page's map stops moving: its places as markers (each tagged with its place), and where the map rests; [kind] 9 is that page's. */
class MapListener(val kind: Int, private val fragment: LocationDetailFragment) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        val map = fragment.googleMap
        fragment.lastLatLng = map.cameraPosition.target
        fragment.markers.forEach { it.remove() }
        fragment.markers.clear()
        fragment.locations?.forEach { location ->
            val position = LatLng(location.latitude?.toDoubleOrNull() ?: return@forEach, location.longitude?.toDoubleOrNull() ?: return@forEach)
            val marker = map.addMarker(MarkerOptions().position(position).title(location.name).snippet(location.address)) ?: return@forEach
            marker.tag = location
            fragment.markers.add(marker)
        }
    }
}
