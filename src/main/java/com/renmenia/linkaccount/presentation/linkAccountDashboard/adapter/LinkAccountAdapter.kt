/*
 * RecyclerView adapter that draws every dashboard row, linked and add rows alike, with one layout
 * and one view-holder type. Assigning items triggers no refresh by itself. A row tap goes to
 * onItemClick. The end icon is shown only for linked rows and sends its taps to onItemDeleteClick.
 * Each bind sets theme, icon, title and accessibility details through the data-binding object.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.linkaccount.databinding.LinkAccountItemBinding
import com.renmenia.linkaccount.model.AccountCardUIModel
import com.renmenia.theme.model.ThemeModel

class LinkAccountAdapter(
    private val theme: ThemeModel,
    private val onItemClick: (AccountCardUIModel) -> Unit,
    private val onItemDeleteClick: (AccountCardUIModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<AccountCardUIModel> = emptyList()

    override fun getItemId(position: Int): Long {
        // The id is the hash of the row type alone, so two rows of the same type get the same id.
        return items[position].type.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored. The parent only supplies layout params, since the view is not
        // attached here.
        val view =
            LayoutInflater.from(parent.context).inflate(ResourceIdsMain.linkAccountRow, parent, false)
        return LinkAccountViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LinkAccountViewHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    private inner class LinkAccountViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = LinkAccountItemBinding.bind(itemView)

        fun bind(item: AccountCardUIModel) {
            binding.setModel(theme)

            // Listeners are set again on every bind, so a recycled holder calls back with its
            // current item.
            binding.root.setOnClickListener { onItemClick.invoke(item) }

            binding.appCompatImageView.visibility = View.VISIBLE

            // Any type other than the two linked types, such as the add rows, gets the add icon.
            binding.setIconResId(when (item.type) {
                AccountCardUIModel.ItemType.LinkedAccount -> ResourceIds.linkedAccountIcon
                AccountCardUIModel.ItemType.LinkedDebitCard -> ResourceIds.linkedDebitCardIcon
                else -> ResourceIds.addItemIcon
            })

            val isEmptyItem = item.type == AccountCardUIModel.ItemType.AddLinkedAccount
                    || item.type == AccountCardUIModel.ItemType.AddDebitCard

            if (isEmptyItem) {
                // Add rows use their label as is. Linked rows fill the label's format arguments
                // with the card's bank name and pan, either of which may be null.
                binding.setTitle(binding.textView8.context.getString(item.getLabelResId()))
            } else {
                binding.setTitle(binding.textView8.context.getString(
                    item.getLabelResId(),
                    item.card?.bankname, item.card?.pan
                ))
            }

            val visibility = item.type == AccountCardUIModel.ItemType.LinkedAccount
                    || item.type == AccountCardUIModel.ItemType.LinkedDebitCard

            // End-icon state is reset on every bind because holders are reused between linked rows
            // and add rows.
            binding.endIcon.visibility = if (visibility) View.VISIBLE else View.GONE
            val isDeleteButtonVisible = binding.endIcon.visibility == View.VISIBLE
            // For add rows deleteBtn is null, so the hidden icon gets no new image or listener.
            val deleteBtn = if (isDeleteButtonVisible) binding.endIcon else null
            deleteBtn?.let {
                it.setImageResource(ResourceIds.deleteIcon)
                it.setOnClickListener { onItemDeleteClick.invoke(item) }
            }

            // Add rows get an empty description, since their end icon is hidden.
            val description = when (item.type) {
                AccountCardUIModel.ItemType.LinkedAccount -> binding.endIcon.context.getString(
                    StringRes.linkedAccountDescription
                )
                AccountCardUIModel.ItemType.LinkedDebitCard -> binding.endIcon.context.getString(
                    StringRes.linkedDebitCardDescription
                )
                else -> ""
            }
            binding.endIcon.contentDescription = description
            binding.endIcon.setButtonClassName()
            binding.endIcon.setAccessibilityHeading()
            // Applies the pending binding values now, so the row shows the new item's data at
            // once.
            binding.executePendingBindings()
        }
    }
}
