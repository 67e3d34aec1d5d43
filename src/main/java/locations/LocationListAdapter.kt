/*
 * Feeds the locations page's list: the page hands in a whole list through setLocations, which
 * replaces the current one and redraws every row. Each row inflates the location row layout and
 * keeps its three text views; binding fills them from the place at that position, formatting the
 * address and distance with the page's string resources.
 */
package locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.location.LocationDetailFragmentV2
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.locations.data.LocationsResponseV2.LocationV2

/** The locations page's list rows: each place's name, address and distance. */
class LocationListAdapter(private val fragment: LocationDetailFragmentV2) :
    RecyclerView.Adapter<LocationListAdapter.Row>() {
    private var locations: List<LocationV2> = emptyList()

    fun setLocations(list: List<LocationV2>) {
        locations = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_location_row, parent, false))

    override fun getItemCount() = locations.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val location = locations[position]
        holder.name.text = location.name
        // Missing address parts become empty strings, so the format still gets four text
        // arguments.
        holder.address.text = fragment.getString(
            R.string.location_address, location.address.orEmpty(), location.city.orEmpty(),
            location.state.orEmpty(), location.zip.orEmpty()
        )
        // The distance goes to the string resource as it is, unformatted here.
        holder.distance.text = fragment.getString(R.string.location_distance, location.distance)
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.location_name)
        val address: TextView = view.findViewById(R.id.location_address)
        val distance: TextView = view.findViewById(R.id.location_distance)
    }
}
