/*
 * Shows the about items as rows, each with an icon and a line of text. Callers fill the public
 * items list directly. Adding to it does not notify the adapter, so they must call a notify method
 * afterwards for the rows to appear.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import model.AboutItem

/** The rows of an about page ([items]): each its picture and its text. */
class AboutAdapter : RecyclerView.Adapter<AboutAdapter.Holder>() {
    val items = mutableListOf<AboutItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.about_item_icon)
        val message: TextView = view.findViewById(R.id.about_item_message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_cbl_about_desc, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The icon value is used as a drawable resource id.
        holder.icon.setImageResource(items[position].icon)
        holder.message.text = items[position].message
    }
}
