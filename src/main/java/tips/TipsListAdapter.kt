/*
 * Shows each tip string in its own row of a RecyclerView, each row being one TextView.
 */
package tips

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R

/** The direct deposit tips, one a row. */
class TipsListAdapter(private val tips: List<String>) : RecyclerView.Adapter<TipsListAdapter.TipHolder>() {
    class TipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = tips.size

    /**
     * The item layout's root must be a TextView or the cast throws; attach false lets RecyclerView
     * add the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipHolder =
        TipHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_direct_deposit_tip, parent, false) as TextView)

    override fun onBindViewHolder(holder: TipHolder, position: Int) {
        holder.text.text = tips[position]
    }
}
