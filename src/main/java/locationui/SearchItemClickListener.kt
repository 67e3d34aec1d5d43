package locationui

import android.view.View
import android.widget.AdapterView
import com.aldania.core.features.location.LocationDetailFragment

/** A suggestion picked in the first locations page's search field is searched at once (the field holds it); [kind] 0 is that page's. */
class SearchItemClickListener(private val fragment: LocationDetailFragment, val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.performSearch()
    }
}
