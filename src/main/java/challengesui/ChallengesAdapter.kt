/*
 * Shows the challenges page as one list. Position 0 is always the header, a ChallengesMainHeader,
 * and each later position shows the section one before it. setName and setUser redraw only the
 * header, while setSections replaces every row. A tap on a section row goes to the listener, if
 * one is set. Header values that are still null are skipped when binding, so the header is never
 * set with them.
 */
package challengesui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import challengesmodel.ChallengeSectionItem
import challengesmodel.ChallengesUserData
import com.aldania.core.features.challenges.main.ChallengesMainHeader
import com.aldania.go2bank.R

/**
 * The challenges list: the header (the customer's name, level, points and progress) first, then one
 * row a section with its challenges and their progress.
 */
class ChallengesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ChallengesItemListener? = null
    private var name: String? = null
    private var user: ChallengesUserData? = null
    private var sections: List<ChallengeSectionItem> = emptyList()

    fun setName(name: String) {
        this.name = name
        notifyItemChanged(0)
    }

    fun setUser(user: ChallengesUserData) {
        this.user = user
        notifyItemChanged(0)
    }

    fun setSections(sections: List<ChallengeSectionItem>) {
        this.sections = sections
        notifyDataSetChanged()
    }

    /**
     * The header is counted even with no sections, so the count is never below 1; for example, 3
     * sections give 4 rows.
     */
    override fun getItemCount(): Int = 1 + sections.size

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else SECTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) {
            // The header is made in code, not inflated, and gets layout params that fill the width
            // and wrap its height.
            val header = ChallengesMainHeader(parent.context, null)
            header.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            HeaderHolder(header)
        } else {
            SectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_challenges_section, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> {
                name?.let { holder.header.setName(it) }
                user?.let { holder.header.setup(it) }
            }
            is SectionHolder -> {
                // Rows are shifted by the header, so position 1 shows sections[0].
                val item = sections[position - 1]
                val section = item.section
                holder.title.text = section.title
                holder.description.text = section.description
                // Each challenge becomes one line of its title and progress text joined by two
                // spaces; a null list or a missing attribute gives empty text.
                holder.challenges.text = section.challenges.orEmpty().joinToString("\n") {
                    "${it.attributes?.title.orEmpty()}  ${it.attributes?.progressdescription.orEmpty()}"
                }
                holder.itemView.setOnClickListener { listener?.onSectionClick(item) }
            }
        }
    }

    class HeaderHolder(val header: ChallengesMainHeader) : RecyclerView.ViewHolder(header)

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txt_section_title)
        val description: TextView = view.findViewById(R.id.txt_section_description)
        val challenges: TextView = view.findViewById(R.id.txt_section_challenges)
    }

    companion object {
        const val HEADER = 0
        const val SECTION = 1
    }
}
