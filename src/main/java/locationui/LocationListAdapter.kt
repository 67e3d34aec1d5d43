package locationui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.location.LocationDetailFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.locations.data.Location
import locations.LocationListAdapter.Row

/** The first locations page's list rows: each place's name, address and distance. */
class LocationListAdapter(
    private val fragment: LocationDetailFragment,
    private var locations: List<Location>
) : RecyclerView.Adapter<Row>() {

    fun updateLocations(list: List<Location>) {
        locations = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_location_row, parent, false))

    override fun getItemCount() = locations.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val location = locations[position]
        holder.name.text = location.name
        holder.address.text = fragment.getString(
            R.string.location_address, location.address.orEmpty(), location.city.orEmpty(),
            location.state.orEmpty(), location.zip.orEmpty()
        )
        holder.distance.text = fragment.getString(R.string.location_distance, location.distance)
    }
}
