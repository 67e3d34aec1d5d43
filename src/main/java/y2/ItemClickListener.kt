package y2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.help.HelpFragment
import com.aldania.core.features.help.events.HelpEvent

/**
 * A tap on a menu row of the help page ([kind] 5): reported as the page's help event, labelled
 * with the row's title (its accessibility description).
 */
class ItemClickListener(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: RecyclerView.Adapter<*>,
    private val fragment: HelpFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val event = HelpEvent()
        event.setLabel(holder.itemView.contentDescription?.toString())
        event.report(null)
    }
}
