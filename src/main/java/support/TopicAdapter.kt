/*
 * Shows a list of FAQ category items as rows. onCreateViewHolder inflates item_faq_topic into a
 * TopicViewHolder, and onBindViewHolder puts the item's title into it and sends a tap on the whole
 * row to the callback. The adapter keeps the list it was given and reads it on each count and
 * bind.
 */
package support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.FAQResponse

/** A list of FAQ topics (or categories) by title; a tap on a row gives [onClick] its topic. */
open class TopicAdapter(
    private val topics: List<FAQResponse.CategoryItem>,
    private val onClick: (FAQResponse.CategoryItem) -> Unit
) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    /**
     * Looks the title view up once, when the row is created, so binds don't search the row again.
     */
    class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.faq_topic_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_faq_topic, parent, false))

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = topics[position]
        holder.title.text = topic.title
        // The listener is set again on each bind, so a recycled row reports the topic it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener { onClick(topic) }
    }

    override fun getItemCount(): Int = topics.size
}
