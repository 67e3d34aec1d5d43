/*
 * Lists help guides, each row holding an image, its alt text as the content description, and a
 * title. Glide loads the image from the guide's Android image name using the adapter's context, so
 * the load follows that context's lifecycle. Tapping the image, not the whole row, asks the
 * HelpNavigation listener to show the guide's url. If no listener is set, the tap does nothing.
 */
package com.renmenia.help.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmenia.commonapi.domain.model.faq.Guide
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.help.databinding.AdditionalHelpItemBinding
import com.renmenia.help.presentation.HelpNavigation
import com.renmenia.theme.model.ThemeModel

class GuideAdapter(
    private val theme: ThemeModel, private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Guide> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuideViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            ResourceIdsMain.guide_item, parent, false
        )
        return GuideViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class GuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = AdditionalHelpItemBinding.bind(itemView)
        fun bind(item: Guide) {
            binding.run {
                reset()
                Glide.with(context).load(item.imageNameAndroid).into(icon)
                icon.contentDescription = item.imageAlt
                title.text = item.text
                icon.setPreventFastClickListener { listener?.showQuery(item.url) }
                // Applies the pending data-binding changes right away, so the row is complete
                // before RecyclerView measures and draws it.
                executePendingBindings()
            }
        }
    }

    /**
     * The listener is read at tap time, so it can be set or replaced after rows are already bound.
     */
    var listener: HelpNavigation? = null

}
