/*
 * Shows a fixed list of move money items as themed rows in a RecyclerView and passes each tapped
 * item to the onClick callback. Each row is inflated from one layout and bound through data
 * binding, then gets the theme, icon, text and a click listener from its item. The item list is
 * fixed when the adapter is built.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.greendotmobilesdk.databinding.ThemeItemBaseBinding
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.features.moveMoney.models.MoveMoneyItem
import com.renmenia.theme.model.ThemeModel

class MoveMoneyAdapter(
    private val items: List<MoveMoneyItem>,
    private val theme: ThemeModel,
    private val onClick: (MoveMoneyItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = mInflater.inflate(ResourceIdsMain.gd_sdk_main_view_item_move_money, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Throws if the inflated layout has no data binding.
         */
        val binding = DataBindingUtil.bind<ThemeItemBaseBinding>(itemView)!!
        fun bind(item: MoveMoneyItem) {
            binding.setModel(theme)
            binding.iconView.setImageResource(item.icon)
            // The item's description goes to the title view and its title to the subtitle view.
            binding.titleView.text = item.description
            binding.subtitleView.text = item.title
            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now.
            binding.root.setPreventFastClickListener {
                onClick(item)
            }
        }
    }
}
